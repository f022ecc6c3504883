// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

/** The title background: each render records one draw. */
public class PanoramaRenderer {
    private final CubeMap cubeMap;

    public PanoramaRenderer(CubeMap cubeMap) {
        this.cubeMap = cubeMap;
    }

    /** render(partialTick, alpha) */
    public void m_110003_(float partialTick, float alpha) {
        RenderSystem.recordDraw(String.format(Locale.ROOT, "panorama %s alpha %.2f", cubeMap.base(), alpha));
    }
}
