/*
 * Draws a tinted square texture in the sky after the sky render stage, with its texture, colour,
 * size and red glow set by a crack count. onRenderSky filters the stage and level, refreshes the
 * cached count from the integrated server's level at most every two seconds, advances a pulse
 * phase each frame and hands both to renderMoon. renderMoon pushes the pose stack, rotates by the
 * angle for the partial tick, draws the main quad and then zero, one or three glow quads, and
 * finally resets shader colour, blending and the pose. All state is static and carries over
 * between frames.
 */
package com.ZenneTix.stopmakemecry.client;

import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CrackedMoonRenderer {

    private static final ResourceLocation[] MOON_CRACK = new ResourceLocation[10];
    static {
        for (int i = 0; i <= 9; i++) {
            MOON_CRACK[i] = new ResourceLocation("stopmakemecry", "textures/environment/moon_crack_" + i + ".png");
        }
    }

    private static final ResourceLocation MOON_BLOOD =
            new ResourceLocation("stopmakemecry", "textures/environment/moon_blood.png");

    /**
     * Holds the last count read; when no refresh happens, because the interval has not passed or
     * the server accessor returns null, the previous value keeps being drawn.
     */
    private static int cachedCracks = 0;
    /**
     * Milliseconds of the last refresh; starting at 0 makes the first qualifying frame refresh at
     * once.
     */
    private static long lastUpdate = 0;
    /**
     * Unbounded phase in radians, advanced per rendered frame, so the pulse speed follows the
     * frame rate.
     */
    private static float glowPulse = 0;

    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        // The event fires once per stage, so without this filter the quad would be drawn several
        // times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;

        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        if (level == null || !level.m_46462_()) return;

        // The crack count is read from the integrated server at most every 2 seconds
        long now = System.currentTimeMillis();
        if (now - lastUpdate > 2000 && mc.m_91092_() != null) {
            lastUpdate = now;
            ServerLevel sl = mc.m_91092_().m_129880_(Level.f_46428_);
            if (sl != null) {
                cachedCracks = MoonCrackSystem.getMoonData(sl).moonCracks;
            }
        }

        // A count of zero or less draws nothing and also leaves glowPulse where it is.
        if (cachedCracks <= 0) return;

        glowPulse += 0.04f;
        // Maps the sine to 0..1, e.g. glowPulse = π/2 gives 1 and 3π/2 gives 0.
        float pulse = (float)(Math.sin(glowPulse) * 0.5 + 0.5);

        renderMoon(event, cachedCracks, pulse);
    }

    private static void renderMoon(RenderLevelStageEvent event, int cracks, float pulse) {
        Minecraft mc = Minecraft.m_91087_();
        PoseStack ps = event.getPoseStack();
        // Paired with the pop at the end so the rotations below do not leak into later rendering.
        ps.m_85836_();

        float celestialAngle = mc.f_91073_.m_46942_(event.getPartialTick());
        // The celestial rotation is wrapped between opposite 90-degree turns about Axis.f_252436_,
        // so that tilt is undone around it.
        ps.m_252781_(Axis.f_252436_.m_252977_(-90f));
        ps.m_252781_(Axis.f_252529_.m_252977_(celestialAngle * 360f));
        ps.m_252781_(Axis.f_252436_.m_252977_(90f));

        ResourceLocation tex;
        float red, green, blue, alpha;

        // Ten or more cracks switch to the blood texture, whose red channel pulses between 0.9 and
        // 1.0.
        if (cracks >= 10) {
            tex = MOON_BLOOD;
            red   = 0.9f + pulse * 0.1f;
            green = 0.05f;
            blue  = 0.05f;
            alpha = 0.95f;
        } else {
            tex = MOON_CRACK[Math.min(cracks, 9)];
            red   = 1.0f;
            // Float division fades green and blue as cracks rise, e.g. cracks = 5 gives green
            // 0.575 and blue 0.5, cracks = 9 gives 0.235 and 0.1.
            green = Math.max(0f, 1f - cracks / 10f * 0.85f);
            blue  = Math.max(0f, 1f - cracks / 10f);
            alpha = 0.85f + pulse * 0.15f;
        }

        // Half-width of the quad, e.g. 20.8 at one crack and 28 at ten.
        float size = 20f + cracks * 0.8f;
        float moonDist = 100f;

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, tex);
        RenderSystem.setShaderColor(red, green, blue, alpha);
        RenderSystem.enableBlend();
        // Colour is source-times-alpha added onto what is already drawn, giving an additive look,
        // while the stored alpha takes the source alpha.
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        Matrix4f mat = ps.m_85850_().m_252922_();

        // Four corners at height moonDist with UVs spanning the whole texture.
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        buf.m_252986_(mat, -size, moonDist, -size).m_7421_(0, 0).m_5752_();
        buf.m_252986_(mat,  size, moonDist, -size).m_7421_(1, 0).m_5752_();
        buf.m_252986_(mat,  size, moonDist,  size).m_7421_(1, 1).m_5752_();
        buf.m_252986_(mat, -size, moonDist,  size).m_7421_(0, 1).m_5752_();
        tess.m_85914_();

        // The glow reuses the texture still bound above, recoloured red through the shader colour.
        if (cracks >= 4) {
            int glowLayers = cracks >= 10 ? 3 : 1;
            for (int g = 0; g < glowLayers; g++) {
                float glowSize = size + 10f + g * 8 + pulse * 5f;
                // With ten or more cracks and pulse 1, the three layers get 0.54, 0.36 and 0.18;
                // below ten the single layer scales from about 0.031 at four cracks to 0.189 at
                // nine, times pulse.
                float baseGlowAlpha = cracks >= 10
                        ? (0.18f * (glowLayers - g)) * (0.7f + 0.3f * pulse)
                        : ((cracks - 3) / 7f) * 0.22f * pulse;

                RenderSystem.setShaderColor(1f, 0f, 0f, baseGlowAlpha);
                buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                buf.m_252986_(mat, -glowSize, moonDist, -glowSize).m_7421_(0, 0).m_5752_();
                buf.m_252986_(mat,  glowSize, moonDist, -glowSize).m_7421_(1, 0).m_5752_();
                buf.m_252986_(mat,  glowSize, moonDist,  glowSize).m_7421_(1, 1).m_5752_();
                buf.m_252986_(mat, -glowSize, moonDist,  glowSize).m_7421_(0, 1).m_5752_();
                tess.m_85914_();
            }
        }

        // Restores the neutral colour so later draws are not tinted.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
        ps.m_85849_();
    }
}
