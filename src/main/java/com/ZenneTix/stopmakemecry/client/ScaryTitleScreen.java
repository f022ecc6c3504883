/*
 * Decorates the vanilla title screen after it renders. A Forge listener draws vignette bands,
 * scanlines, grain, a glitch stripe and a fading bottom line over any TitleScreen, and now and
 * then plays one of four mod sounds. All state is static, so the line and sound timers carry over
 * between title-screen openings. They are only checked on frames that render a title screen.
 */
package com.ZenneTix.stopmakemecry.client;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Меню — атмосфера через:
 *  - периодические "сломанные" сообщения внизу
 *  - углы виньетки
 *  - глитч-полосы и шум
 *  - редкие фоновые звуки
 */
@Mod.EventBusSubscriber(modid = "stopmakemecry", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ScaryTitleScreen {

    /**
     * Each line carries its own dark-grey italic codes, so the renderer prints it as is.
     */
    private static final String[] BROKEN_LINES = {
        "§8§odo you remember how you got here?",
        "§8§ohe is reading this.",
        "§8§othe world ended three days ago.",
        "§8§oturn around. slowly.",
        "§8§othe moon was whole once.",
        "§8§oplease. stop. playing.",
        "§8§oi can hear you breathing.",
        "§8§othe script is broken. he got out.",
        "§8§osomething is standing in the hallway.",
        "§8§oyou are not the first.",
        "§8§odon't close your eyes.",
        "§8§oit knows your name.",
    };

    private static final Random  rand  = new Random();
    private static int           lineIdx = 0;
    /**
     * Because lastLine starts at 0, the first rendered frame switches to a new line right away.
     */
    private static long          lastLine = 0;

    private static long lastAmbient = 0;

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // instanceof also accepts subclasses of TitleScreen.
        if (!(event.getScreen() instanceof TitleScreen)) return;

        Minecraft    mc = Minecraft.m_91087_();
        GuiGraphics gfx = event.getGuiGraphics();

        // The overlay is sized from the window's gui-scaled dimensions.
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();
        long now = System.currentTimeMillis();

        // ── Многослойная виньетка — мрачнее ───────────────────────
        gfx.m_280024_(0, 0, w, h/4, 0xBB000000, 0x00000000);
        gfx.m_280024_(0, h*3/4, w, h, 0x00000000, 0xBB000000);
        gfx.m_280024_(0, 0, w/6, h, 0x77000000, 0x00000000);
        gfx.m_280024_(w*5/6, 0, w, h, 0x00000000, 0x77000000);

        // Сканлайны — едва заметные
        for (int y = 0; y < h; y += 4)
            gfx.m_280509_(0, y, w, y+1, 0x12000000);

        // Шум
        Random noiseR = new Random(now / 100);
        // Seeding with now/100 keeps the fourteen specks fixed for each 100 ms window.
        for (int i = 0; i < 14; i++) {
            int nx = noiseR.nextInt(w), ny = noiseR.nextInt(h);
            gfx.m_280509_(nx, ny, nx+2, ny+1, 0x16330011);
        }

        // Глитч-полосы
        Random glR = new Random(now / 250);
        // The loop bound is re-rolled on each pass. Pass 0 runs if nextInt(2) returns 1, and pass
        // 1 would need a value above 1, so at most one stripe appears per 250 ms window.
        for (int i = 0; i < glR.nextInt(2); i++) {
            int gy = glR.nextInt(h);
            int gw = 30 + glR.nextInt(w/4);
            int gx = glR.nextInt(Math.max(1, w - gw));
            gfx.m_280509_(gx, gy, gx+gw, gy+1, 0x0E550033);
        }

        // ── Сломанные сообщения снизу ──────────────────────────────
        long age = now - lastLine;
        // age is measured before the reset, so on the switching frame it is large and the line is
        // hidden; the next frame starts the fade from zero. The step-and-modulo keeps the new
        // index different from the old one.
        if (age > 7000 + rand.nextInt(6000)) {
            lastLine  = now;
            lineIdx   = (lineIdx + 1 + rand.nextInt(BROKEN_LINES.length - 1)) % BROKEN_LINES.length;
        }

        // Fade in/out сообщения
        float la = age < 1500 ? age / 1500f :
                   age > 5500 ? Math.max(0, 1f - (age - 5500) / 1500f) : 1f;
        // The line fades in over 1.5 s, holds until 5.5 s and is gone by 7 s. Since swaps need
        // 7–13 s, a blank gap follows each line. Scaling to 65% caps its alpha at 165.
        la *= 0.65f;

        int lAlpha = (int)(la * 255);
        if (lAlpha > 4) {
            gfx.m_280653_(mc.f_91062_, Component.m_237113_(BROKEN_LINES[lineIdx]),
                w / 2, h - 20, (lAlpha << 24) | 0xFFFFFF);
        }

        // ── Случайные холодные звуки — редко ──────────────────────
        if (now - lastAmbient > 10000 + rand.nextInt(12000)) {
            // The threshold is redrawn every frame, so a sound plays soon after 10 s have passed
            // since the last. Each of the four sounds has a 1-in-4 chance, and a float of
            // 0.20–0.35 goes to m_119752_.
            lastAmbient = now;
            SoundEvent snd = switch (rand.nextInt(4)) {
                case 0 -> ModSounds.WHISPER.get();
                case 1 -> ModSounds.HEARTBEAT.get();
                case 2 -> ModSounds.CHOIR.get();
                default -> ModSounds.HORROR_AMBIENT.get();
            };
            mc.m_91106_().m_120367_(
                SimpleSoundInstance.m_119752_(snd,
                    0.20f + rand.nextFloat() * 0.15f));
        }
    }
}
