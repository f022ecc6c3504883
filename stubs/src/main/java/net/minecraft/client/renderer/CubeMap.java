// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** The six panorama images under one base name. */
public class CubeMap {
    private final ResourceLocation base;

    public CubeMap(ResourceLocation base) {
        this.base = base;
    }

    /** Host-only. */
    public ResourceLocation base() {
        return base;
    }
}
