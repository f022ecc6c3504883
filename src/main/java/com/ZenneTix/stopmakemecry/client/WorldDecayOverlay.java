/*
 * Reddens and disrupts the in-game HUD as the moon-crack count rises. After each GUI render it
 * reads the count from the local server's level at most once every 3 s and caches it. Effects are
 * layered by threshold: red edge bands from 3 cracks, noise lines from 5, red pulses from 6 and
 * glitch bars from 8. White flashes come more often as severity rises. Static fields hold the
 * cache and the flash and pulse state between frames, and the flash and pulse decay per frame, so
 * their length follows the frame rate.
 */
package com.ZenneTix.stopmakemecry.client;

import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Мы все еще внутри игры, но мир "разрушается".
 * Использует реальное состояние луны с сервера.
 */
@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WorldDecayOverlay {

    // Кэш состояния луны
    private static int  cachedCracks     = 0;
    /**
     * Because lastUpdate starts at 0, the first eligible frame reads the count immediately.
     */
    private static long lastUpdate       = 0;

    private static final Random rand     = new Random();
    private static float        staticAlpha = 0f;
    private static long         lastStatic  = 0;
    private static int          staticDuration = 0;

    private static float pulseAlpha  = 0f;
    private static boolean pulsingIn = false;
    private static long  lastPulse   = 0;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while the client has no level or player loaded.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        long now = System.currentTimeMillis();

        // Обновляем кэш каждые 3 секунды
        if (now - lastUpdate > 3000 && mc.m_91092_() != null) {
            lastUpdate = now;
            ServerLevel sl = mc.m_91092_().m_129880_(Level.f_46428_);
            if (sl != null)
                cachedCracks = MoonCrackSystem.getMoonData(sl).moonCracks;
        }

        if (cachedCracks < 3) return; // пока ок

        GuiGraphics gfx = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        // Severity maps 3 cracks to 0.125, 6 to 0.5 and 10 to 1.0.
        float severity = (cachedCracks - 2) / 8f;

        // ── Мир краснеет по краям ──────────────────────────────────
        int vigAlpha = (int)(severity * 80);
        // The edge alpha is 10 at 3 cracks and 80 at 10 cracks.
        gfx.m_280024_(0, 0, w, h/4, (vigAlpha << 24) | 0x220000, 0x00000000);
        gfx.m_280024_(0, h*3/4, w, h, 0x00000000, (vigAlpha << 24) | 0x220000);
        gfx.m_280024_(0, 0, w/6, h, (vigAlpha << 24) | 0x110000, 0x00000000);
        gfx.m_280024_(w*5/6, 0, w, h, 0x00000000, (vigAlpha << 24) | 0x110000);

        // ── Статические помехи всего экрана ───────────────────────
        if (cachedCracks >= 5) {
            long noiseTime = now / 80;
            Random noiseR = new Random(noiseTime);
            // At 5 cracks, ten lines are drawn with alpha 0–15, since severity 0.375 gives 11 plus
            // 5 as the nextInt bound.
            int lineCount = cachedCracks * 2;
            for (int i = 0; i < lineCount; i++) {
                int ly = noiseR.nextInt(h);
                int la = noiseR.nextInt((int)(severity * 30) + 5);
                gfx.m_280509_(0, ly, w, ly+1, (la << 24) | 0x440000);
            }
        }

        // ── Случайные вспышки белой статики ──────────────────────
        if (now - lastStatic > 8000 + rand.nextInt(12000) * (int)(1f / (severity + 0.1f))) {
            // The flash interval's multiplier is 1/(severity+0.1) truncated: 4 at 3 cracks, 1 at
            // 8, and 0 at 10, where the gap is exactly 8 s. Since lastStatic starts at 0, the
            // first eligible frame flashes.
            lastStatic = now;
            staticAlpha = 0.7f + rand.nextFloat() * 0.3f;
            staticDuration = 3 + rand.nextInt(5);
        }
        if (staticAlpha > 0) {
            int sa = (int)(staticAlpha * 255);
            gfx.m_280509_(0, 0, w, h, (sa << 24) | 0xFFFFFF);
            // Alpha drops 0.25 per frame, so a 0.9 flash draws at 0.9, 0.65, 0.4 and 0.15: four
            // frames.
            staticAlpha = Math.max(0, staticAlpha - 0.25f);
        }

        // ── Красная пульсация при высокой угрозе ──────────────────
        if (cachedCracks >= 6) {
            if (now - lastPulse > 20000 + rand.nextInt(15000)) {
                // A trigger restarts the pulse from zero on its rising phase.
                lastPulse = now; pulseAlpha = 0; pulsingIn = true;
            }
            if (pulsingIn) {
                // The pulse climbs 0.015 per frame and reaches 0.35 after 24 frames, then falls
                // 0.008 per frame over about 44 frames. Its peak fill alpha is 89.
                pulseAlpha = Math.min(0.35f, pulseAlpha + 0.015f);
                if (pulseAlpha >= 0.35f) pulsingIn = false;
            } else {
                pulseAlpha = Math.max(0, pulseAlpha - 0.008f);
            }
            if (pulseAlpha > 0) {
                int pa = (int)(pulseAlpha * 255);
                gfx.m_280509_(0, 0, w, h, (pa << 24) | 0x550000);
            }
        }

        // ── Горизонтальный глитч при очень высокой угрозе ─────────
        if (cachedCracks >= 8) {
            // Seeded by now/150, each window draws 0–3 bars, 2 px tall, 40 to 40+w/2−1 wide, with
            // alpha 10–39.
            Random glR = new Random(now / 150);
            int gc = glR.nextInt(4);
            for (int i = 0; i < gc; i++) {
                int gy = glR.nextInt(h);
                int gw = 40 + glR.nextInt(w / 2);
                int gx = glR.nextInt(Math.max(1, w - gw));
                int ga = 10 + glR.nextInt(30);
                gfx.m_280509_(gx, gy, gx+gw, gy+2, (ga << 24) | 0x660000);
            }
        }
    }
}
