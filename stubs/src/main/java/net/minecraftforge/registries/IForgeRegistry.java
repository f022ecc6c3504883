// Stand-in for Forge: only what this mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** One registry: ids to entries and back. */
public class IForgeRegistry<T> {
    private final String name;
    private final Map<String, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    IForgeRegistry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void register(ResourceLocation id, T value) {
        byId.put(id.toString(), value);
        keys.put(value, id);
    }

    /**
     * An unknown id gives null here; Forge's defaulted registries, such as items, give their
     * default entry instead.
     */
    public T getValue(ResourceLocation id) {
        return byId.get(id.toString());
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public Collection<T> getValues() {
        return byId.values();
    }
}
