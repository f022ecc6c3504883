// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Host-only: the renderer providers registered through EntityRenderersEvent.RegisterRenderers, and
 * the renderers the client builds from them (once per type).
 */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    /** The renderer for the type, built on first use; null when none was registered. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> rendererFor(EntityType<?> type) {
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = PROVIDERS.get(type);
            if (provider == null) return null;
            renderer = provider.create(new EntityRendererProvider.Context());
            RENDERERS.put(type, renderer);
        }
        return (EntityRenderer<T>) renderer;
    }
}
