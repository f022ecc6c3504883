// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.platform;

/** Only the blend factor names the mod passes to RenderSystem.blendFuncSeparate. */
public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA, ONE }

    public enum DestFactor { ONE, ZERO }
}
