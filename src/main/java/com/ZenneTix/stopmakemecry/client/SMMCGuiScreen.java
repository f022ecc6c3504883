/*
 * Draws a client-side control panel for the horror features and turns its button clicks into
 * changes of the static flags in HorrorEvents, or into command strings sent through the local
 * player. m_7856_ records the open time and calls buildWidgets. buildWidgets lays out three tabs,
 * the buttons of the selected page and a close button. Tab and counter buttons change page,
 * moonCracks or decayLevel and then call buildWidgets again, so labels and layout follow the new
 * state. m_88315_ repaints the panel each frame from the same fields, centring it with the same
 * arithmetic as buildWidgets so drawn text lines up with the buttons.
 */
package com.ZenneTix.stopmakemecry.client;

import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SMMCGuiScreen extends Screen {

    /**
     * Panel size in pixels, used for centring by both buildWidgets and m_88315_; for example, a
     * screen width of 854 gives px = (854 - 340) / 2 = 257.
     */
    private static final int PANEL_W = 340;
    private static final int PANEL_H = 310;

    /**
     * Millisecond timestamp that m_88315_ subtracts from the current time to drive the title
     * pulse.
     */
    private long openTime;
    /**
     * Crack count, kept within 0..10 by the buttons; it starts at 0 for each new screen and is
     * only sent to the game, never read back from it.
     */
    private int moonCracks = 0;
    /**
     * Infection level, kept within 0..20 by the same pattern as moonCracks.
     */
    private int  decayLevel = 0;
    private int  page       = 0; // 0=toggles 1=moon/world 2=quick actions

    /**
     * Each label starts with a two-character colour code; the tab loop strips it with substring(2)
     * and puts a white code on the active tab.
     */
    private static final String[] PAGE_NAMES = {
        "§8Переключатели", "§8Луна / Мир", "§8Действия"
    };

    public SMMCGuiScreen() {
        super(Component.m_237113_("SMMC"));
    }

    @Override
    protected void m_7856_() {
        // Set before the widgets are built, so elapsed time on the first frame starts near zero.
        this.openTime = System.currentTimeMillis();
        buildWidgets();
    }

    private void buildWidgets() {
        m_169413_();

        // Same centring formula as m_88315_; startY at py + 58 leaves room for the title at py +
        // 10, the divider at py + 28 and the tabs spanning py + 32 to py + 50.
        int px    = (this.f_96543_  - PANEL_W) / 2;
        int py    = (this.f_96544_ - PANEL_H) / 2;
        int startY = py + 58;
        int rowH  = 24;
        int bw    = PANEL_W - 24;
        int bx    = px + 12;

        // ── Вкладки ──────────────────────────
        int tabW = 105;
        // Tabs are 105 pixels wide with 2-pixel gaps; tab 2 starts at px + 12 + 2 * 107 = px + 226
        // and ends at px + 331, inside the 340-pixel panel.
        for (int i = 0; i < 3; i++) {
            // Copy of the loop index, because the lambda can only capture an effectively final
            // variable.
            final int pi = i;
            boolean active = page == i;
            String label = active ? "§f" + PAGE_NAMES[i].substring(2) : PAGE_NAMES[i];
            m_142416_(Button.m_253074_(Component.m_237113_(label), b -> {
                // Switching tabs changes only page and rebuilds; counters and flags keep their
                // values.
                page = pi; buildWidgets();
            }).m_252987_(px + 12 + i * (tabW + 2), py + 32, tabW, 18).m_253136_());
        }

        // ── Страница 0: Переключатели ─────────
        if (page == 0) {
            // Each toggle gets a getter and a setter lambda over a static HorrorEvents field, so
            // the button works on the live value.
            addToggle(bx, startY,          bw, "все события",
                () -> HorrorEvents.eventsEnabled, v -> HorrorEvents.eventsEnabled = v);
            addToggle(bx, startY + rowH,   bw, "скримеры",
                () -> HorrorEvents.jumpscareEnabled, v -> HorrorEvents.jumpscareEnabled = v);
            addToggle(bx, startY + rowH*2, bw, "тени за спиной",
                () -> HorrorEvents.shadowSpawnEnabled, v -> HorrorEvents.shadowSpawnEnabled = v);
            addToggle(bx, startY + rowH*3, bw, "ползуны",
                () -> HorrorEvents.crawlerSpawnEnabled, v -> HorrorEvents.crawlerSpawnEnabled = v);
            addToggle(bx, startY + rowH*4, bw, "эффекты (слепота)",
                () -> HorrorEvents.effectsEnabled, v -> HorrorEvents.effectsEnabled = v);
            addToggle(bx, startY + rowH*5, bw, "сообщения в чате",
                () -> HorrorEvents.messagesEnabled, v -> HorrorEvents.messagesEnabled = v);
        }

        // ── Страница 1: Луна / Мир ────────────
        if (page == 1) {
            int half = bw / 2 - 4;

            // Трещины луны
            m_142416_(Button.m_253074_(Component.m_237113_("§c −"), b -> {
                // Decrements stop at 0, and the command carries the full new count rather than a
                // step, e.g. going from 3 to 2 sends "SMMC moon 2".
                if (moonCracks > 0) { moonCracks--; cmd("SMMC moon " + moonCracks); buildWidgets(); }
            }).m_252987_(bx, startY, 28, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§a +"), b -> {
                // The cap of 10 matches the "/ 10" shown by m_88315_.
                if (moonCracks < 10) { moonCracks++; cmd("SMMC moon " + moonCracks); buildWidgets(); }
            }).m_252987_(bx + bw - 28, startY, 28, 20).m_253136_());

            // Уровень заражения
            m_142416_(Button.m_253074_(Component.m_237113_("§c −"), b -> {
                if (decayLevel > 0) { decayLevel--; cmd("SMMC infection " + decayLevel); buildWidgets(); }
            }).m_252987_(bx, startY + rowH, 28, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§a +"), b -> {
                // The cap of 20 matches the "/ 20" shown in the counter and status line.
                if (decayLevel < 20) { decayLevel++; cmd("SMMC infection " + decayLevel); buildWidgets(); }
            }).m_252987_(bx + bw - 28, startY + rowH, 28, 20).m_253136_());

            // Кнопки быстрого применения — общие на всю ширину
            m_142416_(Button.m_253074_(Component.m_237113_("§7↺ сбросить луну и мир"), b -> {
                // The local counters are zeroed to mirror the reset command, which carries no
                // number.
                moonCracks = 0; decayLevel = 0;
                cmd("SMMC moon reset"); buildWidgets();
            }).m_252987_(bx, startY + rowH*2, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§8треснуть луну сейчас"), b -> {
                // Same effect as the moon + button above, offered as a full-width shortcut.
                if (moonCracks < 10) { moonCracks++; cmd("SMMC moon " + moonCracks); buildWidgets(); }
            }).m_252987_(bx, startY + rowH*3, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§4☽ апокалипсис прямо сейчас"), b -> {
                moonCracks = 10; decayLevel = 20;
                // Both maximums go out as two separate commands, after the local counters have
                // been set to the same values.
                cmd("SMMC moon 10"); cmd("SMMC infection 20"); buildWidgets();
            }).m_252987_(bx, startY + rowH*4, bw, 20).m_253136_());
        }

        // ── Страница 2: Действия ──────────────
        if (page == 2) {
            m_142416_(Button.m_253074_(Component.m_237113_("§8призвать босса"), b -> {
                // Closes the panel right after sending, through the same m_7379_ call the close
                // button uses.
                cmd("SMMC boss"); m_7379_();
            }).m_252987_(bx, startY, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§7☽ полная тишина"), b -> {
                // The flags are cleared locally before the command is sent, so the toggles page
                // shows them off when it is next built.
                HorrorEvents.jumpscareEnabled   = false;
                HorrorEvents.eventsEnabled      = false;
                HorrorEvents.crawlerSpawnEnabled = false;
                HorrorEvents.shadowSpawnEnabled  = false;
                HorrorEvents.messagesEnabled     = false;
                HorrorEvents.effectsEnabled      = false;
                cmd("SMMC calm"); buildWidgets(); playTick();
            }).m_252987_(bx, startY + rowH, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§4☠ максимальный ужас"), b -> {
                HorrorEvents.jumpscareEnabled   = true;
                HorrorEvents.eventsEnabled      = true;
                HorrorEvents.crawlerSpawnEnabled = true;
                HorrorEvents.shadowSpawnEnabled  = true;
                HorrorEvents.messagesEnabled     = true;
                HorrorEvents.effectsEnabled      = true;
                cmd("SMMC terror"); buildWidgets(); playTick();
            }).m_252987_(bx, startY + rowH*2, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§8⚡ скример (звук)"), b -> {
                // Guarded because both the sound and the message go through the player; playTick
                // below runs even without one.
                if (f_96541_.f_91074_ != null) {
                    f_96541_.m_91106_().m_120367_(
                        SimpleSoundInstance.m_119752_(
                            ModSounds.JUMPSCARE.get(), 1.0f));
                    // The message is only shown locally; unlike the other action buttons, this one
                    // sends no command.
                    f_96541_.f_91074_.m_213846_(
                        Component.m_237113_("§4§l[!!] ОН ЗДЕСЬ!!!"));
                }
                playTick();
            }).m_252987_(bx, startY + rowH*3, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§8установить ночь"), b -> {
                cmd("time set night"); m_7379_();
            }).m_252987_(bx, startY + rowH*4, bw, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("§8отключить дневной цикл"), b -> {
                cmd("gamerule doDaylightCycle false"); playTick();
            }).m_252987_(bx, startY + rowH*5, bw, 20).m_253136_());
        }

        // ── Кнопка закрыть ───────────────────
        m_142416_(Button.m_253074_(Component.m_237113_("§8закрыть"), b -> m_7379_())
            .m_252987_(px + PANEL_W/2 - 40, py + PANEL_H - 24, 80, 16).m_253136_());
    }

    private void addToggle(int x, int y, int w, String label,
                           BoolGetter g, BoolSetter s) {
        // Reads the flag once for the initial label; the click handler reads it again, so it flips
        // the live value even if another button changed it in the meantime.
        boolean cur = g.get();
        m_142416_(Button.m_253074_(makeLabel(label, cur), b -> {
            boolean next = !g.get();
            s.set(next);
            // Only this button's label is replaced, so no rebuild is needed.
            b.m_93666_(makeLabel(label, next));
            playTick();
        }).m_252987_(x, y, w, 20).m_253136_());
    }

    private Component makeLabel(String label, boolean on) {
        return Component.m_237113_("§8" + label + "   " + (on ? "§a[вкл]" : "§4[выкл]"));
    }

    /**
     * Does nothing when there is no player, while callers have already updated their counters.
     */
    private void cmd(String c) {
        if (f_96541_.f_91074_ != null)
            f_96541_.f_91074_.f_108617_.m_246979_(c);
    }

    /**
     * Quiet click feedback at volume 0.4.
     */
    private void playTick() {
        f_96541_.m_91106_().m_120367_(
            SimpleSoundInstance.m_119752_(
                ModSounds.SHADOW_STEP.get(), 0.4f));
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partial) {
        // Drawn first so the panel and text paint over it.
        m_280273_(gfx);

        long now     = System.currentTimeMillis();
        // Seconds since the screen opened, fed to the sine in the title pulse.
        float elapsed = (now - openTime) / 1000f;

        int px = (this.f_96543_  - PANEL_W) / 2;
        int py = (this.f_96544_ - PANEL_H) / 2;

        // ── рамка панели ─────────────────────────────────
        gfx.m_280509_(px - 1, py - 1, px + PANEL_W + 1, py + PANEL_H + 1, 0xFF1A0005);

        // ── фон ──────────────────────────────────────────
        gfx.m_280509_(px, py, px + PANEL_W, py + PANEL_H, 0xF0050000);

        // ── верхняя и нижняя полосы ───────────────────────
        gfx.m_280024_(px, py, px + PANEL_W, py + 4, 0xFF3D0010, 0xFF050000);
        // Top and bottom gradient bars, each 4 pixels high.
        gfx.m_280024_(px, py + PANEL_H - 4, px + PANEL_W, py + PANEL_H,
            0xFF050000, 0xFF220008);

        // ── сканлайны ─────────────────────────────────────
        for (int y = py; y < py + PANEL_H; y += 4)
            gfx.m_280509_(px, y, px + PANEL_W, y + 1, 0x10000000);

        // ── шум ───────────────────────────────────────────
        Random r = new Random(now / 120);
        // Seeding Random with now / 120 keeps the five specks in place for 120 ms and then moves
        // them all at once, instead of re-rolling them every frame.
        for (int i = 0; i < 5; i++) {
            int nx = px + r.nextInt(PANEL_W);
            int ny = py + r.nextInt(PANEL_H);
            gfx.m_280509_(nx, ny, nx + 2, ny + 1, 0x14440022);
        }

        // ── заголовок ─────────────────────────────────────
        float pulse = 0.82f + 0.18f * (float) Math.sin(elapsed * 1.6f);
        // pulse ranges over 0.64..1.0, so the alpha ta runs from 140 to 220; at pulse 1.0 the
        // colour becomes 0xDCFFFFFF.
        int ta = (int)(pulse * 220);
        gfx.m_280653_(f_96547_,
            Component.m_237113_("§f§lStop§4§lMake§f§lMe§4§lCry §8— управление"),
            this.f_96543_ / 2, py + 10, (ta << 24) | 0x00FFFFFF);

        // разделитель
        gfx.m_280509_(px + 8, py + 28, px + PANEL_W - 8, py + 29, 0xFF220008);

        // ── счётчики на странице луны ─────────────────────
        if (page == 1) {
            // These constants repeat the ones in buildWidgets, so each counter text sits between
            // its − and + buttons.
            int startY = py + 58;
            int rowH   = 24;
            int cx     = this.f_96543_ / 2;
            gfx.m_280653_(f_96547_,
                Component.m_237113_("§8трещины луны: §7" + moonCracks + " §8/ 10"),
                cx, startY + 4, 0xFFAA8888);
            gfx.m_280653_(f_96547_,
                Component.m_237113_("§8заражение мира: §7" + decayLevel + " §8/ 20"),
                cx, startY + rowH + 4, 0xFFAA8888);
        }

        // ── статусная строка внизу ────────────────────────
        int statY = py + PANEL_H - 40;
        gfx.m_280509_(px + 8, statY, px + PANEL_W - 8, statY + 1, 0xFF1A0008);
        // The status reads active if any of these four flags is on.
        boolean any = HorrorEvents.eventsEnabled || HorrorEvents.jumpscareEnabled
                   || HorrorEvents.shadowSpawnEnabled || HorrorEvents.effectsEnabled;
        gfx.m_280653_(f_96547_,
            Component.m_237113_("§8состояние: " + (any ? "§4активно" : "§7тишина")
                + "   ☽ §8" + moonCracks + "/10   ☣ §8" + decayLevel + "/20"),
            this.f_96543_ / 2, statY + 5, 0xFF886666);

        // Called last so the buttons draw on top of the panel.
        super.m_88315_(gfx, mouseX, mouseY, partial);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Small functional interfaces that let addToggle take lambdas over the HorrorEvents fields.
     */
    interface BoolGetter { boolean get(); }
    interface BoolSetter { void set(boolean v); }
}
