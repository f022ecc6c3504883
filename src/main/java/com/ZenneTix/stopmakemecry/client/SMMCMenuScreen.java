/*
 * Replaces the menu with a full-screen horror backdrop behind five stacked navigation buttons.
 * Setup recreates the buttons, seeds sixty particles and arms the bottom-message timer. Each
 * render call then paints the panorama, the overlays, the particles, the panel, the title texts
 * and the rotating message, and calls the superclass last so the buttons draw on top. Particles,
 * subtitle and message timers live in instance fields that setup and render share. Each render
 * call moves every particle one step, so their speed follows the frame rate. Key code 256 and any
 * close request both open a brand-new instance, so the only way out is through the buttons.
 */
package com.ZenneTix.stopmakemecry.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SMMCMenuScreen extends Screen {

    /**
     * The backdrop takes TitleScreen.f_96716_ as its source, so it matches the vanilla title
     * screen's panorama.
     */
    private final PanoramaRenderer panorama = new PanoramaRenderer(TitleScreen.f_96716_);

    // ── Сломанные сообщения ────────────────────────────────────────
    private static final String[] BROKEN_MESSAGES = {
        "do you remember how you got here?",
        "the world ended three days ago.",
        "you never left the house.",
        "he is reading this.",
        "the lights in your room just flickered.",
        "you are not the first to find this place.",
        "it knows your name already.",
        "please. stop. playing.",
        "why did you come back?",
        "the moon was whole once.",
        "turn around. slowly.",
        "there is something standing behind your chair.",
        "not a game.",
        "you have been here for seven hours.",
        "i can hear you breathing.",
        "the script is broken. he got out.",
        "this is the last time you will see this screen.",
        "don't close your eyes.",
    };

    private static final String[] SUBTITLES = {
        "§8§o...the script has been broken...",
        "§8§o...он всегда был здесь...",
        "§8§o...the moon remembers...",
        "§8§o...do not look at the sky...",
        "§8§o...пустота смотрит...",
        "§8§o...something changed when you weren't looking...",
        "§8§o...выключи свет. он увидит тебя...",
    };

    /**
     * Particle state is changed in place each frame. life counts down by one per render call, and
     * maxLife keeps the starting value so render can compute the remaining fraction. wobble is a
     * phase that grows by wobbleSpeed (0.02–0.05) each frame and feeds a sine sway on x.
     */
    private static class Particle {
        float x, y, vx, vy, life, maxLife, size, wobble, wobbleSpeed;
        int color;
        Particle(float x, float y, float vx, float vy, float life, float size, int color) {
            this.x = x; this.y = y; this.vx = vx; this.vy = vy;
            this.life = life; this.maxLife = life; this.size = size;
            this.color = color; this.wobble = 0f;
            this.wobbleSpeed = 0.02f + (float)(Math.random() * 0.03f);
        }
    }

    private final List<Particle> particles = new ArrayList<>();
    private final Random rand = new Random();
    /**
     * Setup records this wall-clock time, and render turns it into seconds for the sine-driven
     * pulses.
     */
    private long birthTime;

    private String currentSub;
    /**
     * lastSubChange and lastMsgChange hold the wall-clock milliseconds of the last swap, and
     * render compares them against the current time.
     */
    private long  lastSubChange = 0;
    private int   currentMsgIdx = 0;
    private long  lastMsgChange = 0;

    public SMMCMenuScreen() {
        super(Component.m_237113_("StopMakeMeCry"));
        this.currentSub = SUBTITLES[new Random().nextInt(SUBTITLES.length)];
    }

    @Override
    protected void m_7856_() {
        this.birthTime   = System.currentTimeMillis();
        this.currentMsgIdx = rand.nextInt(BROKEN_MESSAGES.length);
        this.lastMsgChange = birthTime + 3000;

        // Clearing first keeps a reopened screen at sixty starting particles instead of adding
        // them to the old ones.
        particles.clear();
        for (int i = 0; i < 60; i++) spawnParticle(true);

        // Buttons are 180 wide, 20 high and 24 apart, starting 20 px below centre. The 200-wide
        // panel drawn in render starts 15 px below centre, so each button sits 10 px in from the
        // panel's sides. The fifth button ends at centre+136, inside the panel's bottom at
        // centre+155.
        int bx = f_96543_ / 2 - 90;
        int by = f_96544_ / 2 + 20;
        int bw = 180, bh = 20, gap = 24;

        // Обычная кнопка — Minecraft сам делает красивое серое стекло
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("§f» Одиночная игра"),
            b -> f_96541_.m_91152_(new SelectWorldScreen(this))
        ).m_252987_(bx, by, bw, bh).m_253136_());

        this.m_142416_(Button.m_253074_(
            Component.m_237113_("§f» Мультиплеер"),
            b -> f_96541_.m_91152_(new JoinMultiplayerScreen(this))
        ).m_252987_(bx, by + gap, bw, bh).m_253136_());

        // This button opens SMMCGuiScreen without passing this screen along.
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("§7» Управление модом"),
            b -> f_96541_.m_91152_(new SMMCGuiScreen())
        ).m_252987_(bx, by + gap * 2, bw, bh).m_253136_());

        this.m_142416_(Button.m_253074_(
            Component.m_237113_("§7» Настройки"),
            b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_))
        ).m_252987_(bx, by + gap * 3, bw, bh).m_253136_());

        // The confirmed branch of the dialog calls m_91395_ on the client.
        this.m_142416_(Button.m_253074_(
            Component.m_237113_("§c» Выйти"),
            b -> f_96541_.m_91152_(new ConfirmScreen(ok -> {
                // On refusal this same instance is reopened, and its init reseeds the particles
                // and restarts the message timers.
                if (ok) f_96541_.m_91395_();
                else    f_96541_.m_91152_(SMMCMenuScreen.this);
            }, Component.m_237113_("§4Выход"), Component.m_237113_("§8вы уверены, что хотите уйти?")))
        ).m_252987_(bx, by + gap * 4, bw, bh).m_253136_());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 (Escape under GLFW) opens a fresh instance instead of closing. Subtitle,
        // particles and timers all start over, and every other key goes to the superclass.
        if (keyCode == 256) {
            f_96541_.m_91152_(new SMMCMenuScreen());
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Returning false stops the base class from treating Escape as a close request; the key
     * handler above takes that key instead.
     */
    @Override
    public boolean m_6913_() { return false; }

    /**
     * With anywhere set (the initial sixty), a particle lands anywhere on screen; otherwise it
     * starts 4 px below the bottom edge and rises into view. vx stays within ±0.11 and vy between
     * −0.12 and −0.57 px per frame. Life is 130–330 frames, and size 0.8–2.6 px is rounded down at
     * draw time with a 1 px minimum. The colours carry no alpha byte, because render ORs the
     * fading alpha into the top byte.
     */
    private void spawnParticle(boolean anywhere) {
        float x  = rand.nextFloat() * f_96543_;
        float y  = anywhere ? rand.nextFloat() * f_96544_ : f_96544_ + 4;
        float vx = (rand.nextFloat() - 0.5f) * 0.22f;
        float vy = -(0.12f + rand.nextFloat() * 0.45f);
        float life = 130 + rand.nextFloat() * 200;
        float size = 0.8f + rand.nextFloat() * 1.8f;
        int[] colors = { 0x550000, 0x220033, 0x330011, 0x440000 };
        particles.add(new Particle(x, y, vx, vy, life, size, colors[rand.nextInt(colors.length)]));
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        float elapsed = (now - birthTime) / 1000f;

        // ── Панорама ───────────────────────────────────────────────
        panorama.m_110003_(partialTick, 1.0f);
        // The 0x88 black fill dims the panorama to about half brightness before the other layers
        // go on.
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0x88000000);

        // ── Многослойная виньетка ──────────────────────────────────
        gfx.m_280024_(0, 0, f_96543_, f_96544_/2, 0x55050000, 0x00000000);
        gfx.m_280024_(0, 0, f_96543_, f_96544_/3, 0xBB000000, 0x00000000);
        gfx.m_280024_(0, f_96544_*2/3, f_96543_, f_96544_, 0x00000000, 0xBB000000);
        gfx.m_280024_(0, 0, f_96543_/6, f_96544_, 0x77000000, 0x00000000);
        gfx.m_280024_(f_96543_*5/6, 0, f_96543_, f_96544_, 0x00000000, 0x77000000);

        // ── Сканлайны ──────────────────────────────────────────────
        for (int y = 0; y < f_96544_; y += 4)
            gfx.m_280509_(0, y, f_96543_, y+1, 0x18000000);

        // ── Шум зерна ─────────────────────────────────────────────
        Random noiseR = new Random(now / 100);
        // Seeding with now/100 keeps the same fourteen speck positions for a whole 100 ms window,
        // so the grain jumps ten times a second rather than every frame.
        for (int i = 0; i < 14; i++) {
            int nx = noiseR.nextInt(f_96543_), ny = noiseR.nextInt(f_96544_);
            gfx.m_280509_(nx, ny, nx+2, ny+1, 0x19440022);
        }

        // ── Горизонтальные глитч-полосы ───────────────────────────
        Random glR = new Random(now / 220);
        // Each 220 ms window draws 0–2 stripes. The Math.max(1, …) bound keeps nextInt's argument
        // positive when a stripe is as wide as the screen.
        int bands = glR.nextInt(3);
        for (int i = 0; i < bands; i++) {
            int gy = glR.nextInt(f_96544_);
            int gw = 30 + glR.nextInt(f_96543_/3);
            int gx = glR.nextInt(Math.max(1, f_96543_ - gw));
            gfx.m_280509_(gx, gy, gx+gw, gy+1, 0x10660044);
        }

        // ── Партиклы ───────────────────────────────────────────────
        if (rand.nextInt(5) == 0) spawnParticle(false);
        // Dead particles are collected and removed after the loop, because removing them while the
        // for-each walks the list would throw ConcurrentModificationException. A new particle
        // spawns from below on about one frame in five.
        List<Particle> dead = new ArrayList<>();
        for (Particle p : particles) {
            p.wobble += p.wobbleSpeed;
            p.x += p.vx + (float)Math.sin(p.wobble) * 0.25f;
            p.y += p.vy;
            p.life--;
            if (p.life <= 0 || p.y < -10) { dead.add(p); continue; }
            // The fade multiplies a ramp over the last 40 frames by the remaining life fraction.
            // For example, with maxLife 200, life 100 gives 1×0.5 and alpha 70, and life 20 gives
            // 0.5×0.1 and alpha 7. At life 10 the alpha of 1 is under 4, so the particle is
            // dropped early.
            float fade = Math.min(p.life / 40f, 1f) * (p.life / p.maxLife);
            int ia = (int)(fade * 140);
            if (ia < 4) { dead.add(p); continue; }
            int s = Math.max(1, (int) p.size);
            gfx.m_280509_((int) p.x, (int) p.y, (int) p.x + s, (int) p.y + s, (ia << 24) | p.color);
        }
        particles.removeAll(dead);

        // ── Панель тёмного стекла ─────────────────────────────────
        int panelW = 200, panelH = 140;
        int panelX = f_96543_ / 2 - panelW / 2;
        int panelY = f_96544_ / 2 + 15;
        // Тень
        gfx.m_280509_(panelX - 2, panelY - 2, panelX + panelW + 2, panelY + panelH + 2, 0x22440011);
        // Фон
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xAA000000);
        // Верхняя линия — тёмно-красная
        gfx.m_280024_(panelX, panelY, panelX + panelW, panelY + 2, 0xFF2A0008, 0xFF0A0002);
        // Нижняя линия
        gfx.m_280024_(panelX, panelY + panelH - 2, panelX + panelW, panelY + panelH, 0xFF0A0002, 0xFF2A0008);

        // ── Название мода ──────────────────────────────────────────
        int titleY = f_96544_ / 2 - 58;
        // Тёмный бар за заголовком
        gfx.m_280024_(0, titleY - 10, f_96543_, titleY + 50, 0xCC000000, 0x00000000);

        // Название — пульсирующее
        float pulse = 0.84f + 0.16f * (float)Math.sin(elapsed * 1.6f);
        // The pulse swings between 0.68 and 1.0, giving a title alpha of 173–255. Beneath the
        // title, three 0x08-alpha copies at x offsets −1..1, one pixel lower, make a faint red
        // ghost.
        int ta = (int)(pulse * 255);
        // Красный призрачный слой (тени)
        for (int ox = -1; ox <= 1; ox++)
            gfx.m_280653_(f_96547_, Component.m_237113_("StopMakeMeCry"),
                f_96543_ / 2 + ox, titleY + 1, 0x08880033);
        // Основное название
        gfx.m_280653_(f_96547_, Component.m_237113_("§f§lStop§4§lMake§f§lMe§4§lCry"),
            f_96543_ / 2, titleY, (ta << 24) | 0xFFFFFF);

        // Тонкая линия под названием
        int ruleW = f_96547_.m_92895_("StopMakeMeCry") + 44;
        // The rule is 44 px wider than the plain title text, and its alpha cycles between 0.10 and
        // 0.50 (25–127).
        float ruleA = 0.30f + 0.20f * (float)Math.sin(elapsed * 2f);
        gfx.m_280509_(f_96543_ / 2 - ruleW/2, titleY + 13,
                      f_96543_ / 2 + ruleW/2, titleY + 14,
                      ((int)(ruleA * 255) << 24) | 0x880022);

        // ── Подзаголовок ───────────────────────────────────────────
        if (now - lastSubChange > 8000) {
            // Once 8 s have passed since the last swap, a random subtitle is drawn; it may repeat
            // the current one.
            lastSubChange = now;
            currentSub = SUBTITLES[rand.nextInt(SUBTITLES.length)];
        }
        // The subtitle alpha runs between 0.07 and 0.63 (17–160) with a period of about 8.8 s
        // (2π×1400 ms).
        float subA = 0.35f + 0.28f * (float)Math.sin(now / 1400.0);
        gfx.m_280653_(f_96547_, Component.m_237113_(currentSub),
            f_96543_ / 2, titleY + 19,
            ((int)(subA * 255) << 24) | 0x664455);

        // ── Луна ───────────────────────────────────────────────────
        float moonA = 0.40f + 0.30f * (float)Math.sin(elapsed * 0.8f);
        // The moon alpha cycles between 0.10 and 0.70.
        gfx.m_280653_(f_96547_, Component.m_237113_("§4☽          ☾"),
            f_96543_ / 2, titleY + 32,
            ((int)(moonA * 255) << 24) | 0x660011);

        // ── Сломанное сообщение ────────────────────────────────────
        long msgAge = now - lastMsgChange;
        // The threshold is re-rolled every frame, so a swap comes soon after the age first passes
        // 6 s rather than at one fixed delay. The first swap lands at least 9 s after setup
        // because of the 3 s head start.
        if (msgAge > 6000 + rand.nextInt(5000)) {
            lastMsgChange = now;
            // Adding 1 plus at most length−2 before the modulo always lands on another index. With
            // 18 messages the step is 1–17, so index 17 can move to 0–16 but never back to 17.
            currentMsgIdx = (currentMsgIdx + 1 + rand.nextInt(BROKEN_MESSAGES.length - 1)) % BROKEN_MESSAGES.length;
            msgAge = 0;
        }
        float ageS = msgAge / 1000f;
        // Visibility ramps in over 1.5 s, holds until 5 s, fades over 1 s and stays 0 until the
        // next swap. It is then scaled to 65%: an age of 0.75 s gives 0.5×0.65 and alpha 82, with
        // a peak of 165. Negative ages during the head start give a negative alpha, which the
        // check below skips.
        float msgVis = ageS < 1.5f ? ageS/1.5f : ageS > 5f ? Math.max(0, 1f-(ageS-5f)) : 1f;
        msgVis *= 0.65f;
        int ma = (int)(msgVis * 255);
        if (ma > 4) {
            gfx.m_280653_(f_96547_, Component.m_237113_("§8§o" + BROKEN_MESSAGES[currentMsgIdx]),
                f_96543_ / 2, f_96544_ - 16, (ma << 24) | 0xFFFFFF);
        }

        // ── Углы ───────────────────────────────────────────────────
        float dimA = 0.20f + 0.07f * (float)Math.sin(elapsed * 0.7f);
        // The corner labels pulse between alpha 0.13 and 0.27 (33–68).
        int da = (int)(dimA * 255);
        gfx.m_280614_(f_96547_, Component.m_237113_("§8smmc v2.0"), 5, f_96544_ - 10, (da << 24) | 0x333333, false);
        // The right label's x comes from measuring the text without its colour code, so it ends 5
        // px from the right edge.
        gfx.m_280614_(f_96547_, Component.m_237113_("§8[RShift] — панель"),
            f_96543_ - f_96547_.m_92895_("[RShift] — панель") - 5, f_96544_ - 10, (da << 24) | 0x333333, false);

        // The superclass render runs last so the buttons draw over the backdrop and the panel.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // A close request opens a new menu rather than returning to an earlier screen, which
        // resets all of this screen's state.
        f_96541_.m_91152_(new SMMCMenuScreen());
    }
}
