/*
 * Plays a full-screen white flash over the GUI with a short, randomly chosen face image at its
 * peak. triggerFlash only sets a flag; the GUI post handler consumes it, resets the sequence and
 * advances a three-phase state machine by one step per rendered frame. Timing is counted in
 * frames, so durations depend on the frame rate.
 */
package com.ZenneTix.stopmakemecry.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class JumpscareRenderer {

    /**
     * Volatile, so a write from another thread becomes visible to the render thread reading it.
     */
    private static volatile boolean triggered = false;
    public static void triggerFlash() { triggered = true; }

    private static final ResourceLocation[] FACE_TEXTURES = {
            new ResourceLocation("stopmakemecry", "textures/entity/shadow.png"),
            new ResourceLocation("stopmakemecry", "textures/entity/void_boss.png"),
            new ResourceLocation("stopmakemecry", "textures/entity/crawler.png"),
            new ResourceLocation("stopmakemecry", "textures/entity/phantom_watcher.png"),
            new ResourceLocation("stopmakemecry", "textures/entity/wraith.png"),
    };

    private static float flashAlpha = 0f;
    private static int faceIdx = 0;
    private static boolean showFace = false;
    private static final Random rand = new Random();

    private static final float FLASH_IN_SPEED  = 0.18f;
    private static final float FLASH_OUT_SPEED = 0.06f;
    private static final int   FACE_DURATION   = 8;

    /**
     * Zero means idle, and the handler returns before drawing anything.
     */
    private static int flashPhase = 0;
    private static int holdTimer  = 0;

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // A new trigger during a running flash restarts it from a fade-in at alpha 0.
        if (triggered) {
            triggered  = false;
            flashPhase = 1;
            flashAlpha = 0f;
            faceIdx    = rand.nextInt(FACE_TEXTURES.length);
            showFace   = false;
            holdTimer  = 0;
        }

        if (flashPhase == 0) return;

        GuiGraphics gfx = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // Phases: 1 = fade to white, 2 = hold with a face for a few frames, 3 = fade back out
        switch (flashPhase) {
            case 1:
                // At 0.18 per frame alpha reaches 1 on the sixth frame (0.9 after five, then
                // clamped from 1.08).
                flashAlpha = Math.min(1f, flashAlpha + FLASH_IN_SPEED);
                if (flashAlpha >= 1f) {
                    flashPhase = 2;
                    holdTimer  = FACE_DURATION;
                    showFace   = true;
                }
                int fa = (int)(flashAlpha * 255);
                // Alpha goes into the top byte of the ARGB colour, with white in the low 24 bits.
                gfx.m_280509_(0, 0, w, h, (fa << 24) | 0xFFFFFF);
                break;

            case 2:
                gfx.m_280509_(0, 0, w, h, 0xFFFFFFFF);
                if (showFace) {
                    ResourceLocation tex = FACE_TEXTURES[faceIdx];
                    RenderSystem.setShaderTexture(0, tex);
                    // The face covers 60 percent of each dimension and is centred, e.g. w = 1920
                    // gives faceW 1152 and faceX 384.
                    int faceW = (int)(w * 0.6f), faceH = (int)(h * 0.6f);
                    int faceX = (w - faceW) / 2, faceY = (h - faceH) / 2;
                    gfx.m_280163_(tex, faceX, faceY, 0.0f, 0.0f, faceW, faceH, faceW, faceH);
                    // A half-transparent black fill over the face darkens it.
                    gfx.m_280509_(faceX, faceY, faceX+faceW, faceY+faceH, 0x88000000);
                }
                // Decrementing after drawing means FACE_DURATION = 8 shows the face on eight
                // frames.
                holdTimer--;
                if (holdTimer <= 0) {
                    flashPhase = 3;
                    showFace   = false;
                }
                break;

            case 3:
                // At 0.06 per frame the fade-out from 1 takes seventeen frames, the last clamped
                // to 0.
                flashAlpha = Math.max(0f, flashAlpha - FLASH_OUT_SPEED);
                int fa2 = (int)(flashAlpha * 255);
                gfx.m_280509_(0, 0, w, h, (fa2 << 24) | 0xFFFFFF);
                // The last frame is drawn at alpha 0 before the state returns to idle.
                if (flashAlpha <= 0f) flashPhase = 0;
                break;
        }
    }
}
