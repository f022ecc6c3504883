// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Global draw state, remembered instead of sent to a GPU: the shader texture and colour, blending,
 * and (host-only) the list of draws made since the frame began, which the client prints.
 */
public class RenderSystem {
    private static ShaderInstance shader;
    private static ResourceLocation shaderTexture;
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static boolean blend;
    private static String blendFunc = "";
    /** Host-only: one line per draw (a Tesselator end, a panorama) since the last clearDraws. */
    private static final List<String> draws = new ArrayList<>();

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        // Textures bound to units other than 0 are dropped here, while the game keeps one texture
        // per unit.
        if (unit == 0) shaderTexture = texture;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
        blendFunc = srcColor + "/" + dstColor + "," + srcAlpha + "/" + dstAlpha;
    }

    // ── host-only ──

    public static ResourceLocation shaderTexture() {
        return shaderTexture;
    }

    /** The current shader colour as "r g b a" with two decimals. */
    public static String shaderColorText() {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f %.2f", shaderColor[0], shaderColor[1], shaderColor[2], shaderColor[3]);
    }

    /** The blend state as one word or the blend function set while blending is on. */
    public static String blendText() {
        return blend ? "blend " + blendFunc : "no blend";
    }

    public static void recordDraw(String line) {
        draws.add(line);
    }

    public static List<String> draws() {
        return draws;
    }

    public static void clearDraws() {
        draws.clear();
    }

    /** Back to the state a frame starts with. */
    public static void reset() {
        shader = null;
        shaderTexture = null;
        setShaderColor(1f, 1f, 1f, 1f);
        blend = false;
        blendFunc = "";
        draws.clear();
    }
}
