// Stand-in for the game: only what this mod calls.
package net.minecraft.resources;

/** A typed key naming one entry (here: a dimension). Compared by identity, as the mod does. */
public class ResourceKey<T> {
    private final ResourceLocation location;

    /** Host-only. */
    public ResourceKey(ResourceLocation location) {
        // Keys are not interned here, unlike the game's.
        this.location = location;
    }

    /** Host-only. */
    public ResourceLocation location() { return location; }

    @Override
    public String toString() { return "ResourceKey[" + location + "]"; }
}
