// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Builds a renderer for entities of type T (the mod passes its renderers' constructors). */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> create(Context context);

    /** What a renderer is built with. */
    class Context {
        /** Host-only: the client builds renderers with this. */
        public Context() {
        }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Never fails here; the game throws for an unregistered layer.
            return new ModelPart(layer);
        }
    }
}
