/*
 * Drives the client through a running game: the menu that replaces the title screen, the SMMC
 * control panel and its tabs, the right-shift binding, the moon and decay overlays and the
 * jumpscare flash. Tests press buttons by index with press and read the current screen through
 * screen. They then check either the HorrorEvents switches and moon data those buttons change, or
 * the draw, text, fill and blit lines that renderFrame prints. In the panel, pressing 2 or 3 moves
 * to the second or third tab, after which higher indices act on that tab's buttons.
 */
package com.ZenneTix.stopmakemecry.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Host;

/**
 * Jobs 31-34: the menu, the panel, the overlays and the title screen. Only job 33 renders
 * without a screen, so it alone fills the overlays' wall-clock caches in this JVM.
 */
class ClientJobsTest {
    /**
     * Key code pressed for right shift; the left-shift code 340 used below must not open the
     * panel.
     */
    private static final int RIGHT_SHIFT = 344;

    @TempDir
    Path world;

    private static Screen screen(Game game) {
        return game.client.f_91080_;
    }

    private static MoonCrackSystem.MoonData moon(Game game) {
        return MoonCrackSystem.getMoonData(game.level);
    }

    /**
     * Same order as the command test's switch names, so an array string compares flag by flag.
     */
    private static boolean[] switches() {
        return new boolean[] {HorrorEvents.eventsEnabled, HorrorEvents.jumpscareEnabled,
            HorrorEvents.shadowSpawnEnabled, HorrorEvents.crawlerSpawnEnabled,
            HorrorEvents.effectsEnabled, HorrorEvents.messagesEnabled};
    }

    @Test
    void job31_menuReplacesTheTitleScreenAndItsButtonsOpenTheirScreens() throws InterruptedException {
        Game game = TestGame.start(world);
        Minecraft mc = game.client;
        mc.openTitle();
        assertInstanceOf(SMMCMenuScreen.class, screen(game));
        TestGame.take();
        mc.renderFrame();
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "[draw] panorama"));
        assertTrue(TestGame.printed(out, "[text] §f§lStop§4§lMake§f§lMe§4§lCry"));
        assertTrue(TestGame.printed(out, "[text] §8§o..."), "a subtitle");
        // A broken message fades in from 3 s after the menu opens.
        Thread.sleep(4500);
        mc.renderFrame();
        assertTrue(TestGame.take().stream()
                .anyMatch(l -> l.startsWith("[text] §8§o") && !l.startsWith("[text] §8§o...")), "a message");

        // Menu buttons 1 to 4 open these screens in order; the title is reopened each round
        // because the previous press left another screen showing.
        String[] opens = {"SelectWorldScreen", "JoinMultiplayerScreen", "SMMCGuiScreen", "OptionsScreen"};
        for (int i = 0; i < opens.length; i++) {
            mc.openTitle();
            mc.press(i + 1);
            assertEquals(opens[i], screen(game).getClass().getSimpleName());
        }
    }

    @Test
    void menuEscapeAndCloseGiveAFreshMenuAndQuitAsksFirst() {
        Game game = TestGame.start(world);
        Minecraft mc = game.client;
        mc.openTitle();
        Screen first = screen(game);
        // Escape and the close call each replace the menu with a new instance rather than keeping
        // the old one, as assertNotSame checks.
        mc.escape();
        assertInstanceOf(SMMCMenuScreen.class, screen(game));
        assertNotSame(first, screen(game));
        Screen second = screen(game);
        second.m_7379_();
        assertInstanceOf(SMMCMenuScreen.class, screen(game));
        assertNotSame(second, screen(game));

        // Button 5 (quit) first shows a confirm screen; its button 2 returns to a fresh menu with
        // the client still running, and its button 1 stops it.
        mc.press(5);
        assertEquals("ConfirmScreen", screen(game).getClass().getSimpleName());
        mc.press(2); // no
        assertInstanceOf(SMMCMenuScreen.class, screen(game));
        assertFalse(mc.isStopped());
        mc.press(5);
        mc.press(1); // yes
        assertTrue(mc.isStopped());
    }

    @Test
    void job32_panelOpensThreeWaysAndItsButtonsSendTheirCommands() {
        Game game = TestGame.start(world);
        Minecraft mc = game.client;
        game.command("/SMMC");
        assertInstanceOf(SMMCGuiScreen.class, screen(game));
        // Tab 1: the six switches.
        for (int b = 4; b <= 9; b++) mc.press(b);
        assertEquals("[false, false, false, false, false, false]", java.util.Arrays.toString(switches()));
        assertTrue(screen(game).buttons().get(3).message().getString().contains("[выкл]"));
        mc.press(4);
        assertTrue(HorrorEvents.eventsEnabled);

        // Tab 2: moon and infection.
        mc.press(2);
        // The plus buttons for moon and infection each send one step, taking both from 0 to 1.
        mc.press(5);
        mc.press(7);
        assertEquals(1, moon(game).moonCracks);
        assertEquals(1, moon(game).decayLevel);
        // Crack now adds one to the current count, 1 to 2; reset then zeroes both counters and
        // apocalypse sets their maxima, 10 and 20.
        mc.press(9); // crack now
        assertEquals(2, moon(game).moonCracks);
        mc.press(8); // reset
        assertEquals(0, moon(game).moonCracks);
        assertEquals(0, moon(game).decayLevel);
        mc.press(10); // apocalypse
        assertEquals(10, moon(game).moonCracks);
        assertEquals(20, moon(game).decayLevel);

        // Tab 3: actions.
        mc.press(3);
        // Silence turns every switch off and clears the moon; terror turns all of them on and sets
        // ten cracks.
        mc.press(5); // silence
        assertEquals("[false, false, false, false, false, false]", java.util.Arrays.toString(switches()));
        assertEquals(0, moon(game).moonCracks);
        mc.press(6); // terror
        assertEquals("[true, true, true, true, true, true]", java.util.Arrays.toString(switches()));
        assertEquals(10, moon(game).moonCracks);
        TestGame.take();
        mc.press(7); // scream
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "[sound] stopmakemecry:jumpscare (client)"));
        assertTrue(TestGame.printed(out, "ОН ЗДЕСЬ!!!"));
        mc.press(9); // daylight cycle off
        assertFalse(game.server.daylightCycle);
        mc.press(8); // night, and the panel closes
        // Taking the time modulo 24000 checks the time of day, 13000, whatever day the clock has
        // reached.
        assertEquals(13000, game.level.m_46468_() % 24000);
        assertNull(screen(game));

        // With no screen open, right shift brings the panel back; the boss button then spawns a
        // VoidBossEntity and closes it.
        mc.pressKey(RIGHT_SHIFT);
        assertInstanceOf(SMMCGuiScreen.class, screen(game));
        mc.press(3);
        mc.press(4); // boss, and the panel closes
        assertTrue(game.entities().stream().anyMatch(e -> e instanceof VoidBossEntity));
        assertNull(screen(game));

        // The menu's third button is the same panel route as opens[2] in job31; button 10 closes
        // it, leaving no screen.
        mc.openTitle();
        mc.press(3);
        assertInstanceOf(SMMCGuiScreen.class, screen(game));
        mc.press(10); // close
        assertNull(screen(game));
    }

    @Test
    void panelCountersStayWithinTheirRangesAndSendNothingBeyond() {
        Game game = TestGame.start(world);
        Minecraft mc = game.client;
        game.command("/SMMC");
        mc.press(2);
        // The panel keeps its own counters, still 0 after opening, while the commands set the
        // world's data to 5; the minus buttons at 0 therefore send nothing and the data stays 5.
        game.command("/SMMC moon 5");
        game.command("/SMMC infection 5");
        TestGame.take();
        mc.press(4); // moon - at 0
        mc.press(6); // infection - at 0
        assertFalse(TestGame.printed(TestGame.take(), "[client sends]"));
        assertEquals(5, moon(game).moonCracks);
        assertEquals(5, moon(game).decayLevel);

        // Ten moon and twenty infection presses bring the panel's counters to their caps, and the
        // data ends at 10 and 20.
        for (int i = 0; i < 10; i++) mc.press(5);
        for (int i = 0; i < 20; i++) mc.press(7);
        assertEquals(10, moon(game).moonCracks);
        assertEquals(20, moon(game).decayLevel);
        // The commands lower the data to 3 and 4 while the panel still holds 10 and 20, so plus
        // and crack at the caps send nothing and the data keeps 3 and 4.
        game.command("/SMMC moon 3");
        game.command("/SMMC infection 4");
        TestGame.take();
        mc.press(5); // moon + at 10
        mc.press(9); // crack now at 10
        mc.press(7); // infection + at 20
        assertFalse(TestGame.printed(TestGame.take(), "[client sends]"));
        assertEquals(3, moon(game).moonCracks);
        assertEquals(4, moon(game).decayLevel);
    }

    @Test
    void clientCommandOpensThePanelOnlyWhenBareAndRightShiftOnlyWithNoScreen() {
        Game game = TestGame.start(world);
        Minecraft mc = game.client;
        // A command with arguments opens no screen and bare /smmc prints its menu instead, so only
        // bare upper-case /SMMC opens the panel.
        game.command("/SMMC moon 3");
        assertEquals(3, moon(game).moonCracks);
        assertNull(screen(game));
        game.command("/smmc");
        assertNull(screen(game));
        game.command("/SMMC");
        assertInstanceOf(SMMCGuiScreen.class, screen(game));

        Screen panel = screen(game);
        // Right shift leaves any open screen in place, panel or menu, and left shift opens
        // nothing; only right shift with no screen opens the panel.
        mc.pressKey(RIGHT_SHIFT);
        assertSame(panel, screen(game));
        mc.openTitle();
        Screen menu = screen(game);
        mc.pressKey(RIGHT_SHIFT);
        assertSame(menu, screen(game));
        mc.m_91152_(null);
        mc.pressKey(340); // left shift
        assertNull(screen(game));
        mc.pressKey(RIGHT_SHIFT);
        assertInstanceOf(SMMCGuiScreen.class, screen(game));
    }

    @Test
    void job33_crackedMoonDecayOverlayAndJumpscareFlash() {
        Game game = TestGame.start(world);
        game.command("/SMMC moon 10");
        game.level.setDayTime(14000);
        TestGame.take();
        game.client.renderFrame(); // the first frame in this JVM reads the moon
        List<String> out = TestGame.take();
        // Ten cracks at time 14000 give the blood moon plus three glow layers, four sky draws in
        // all, and the decay vignette drawn as four gradients.
        assertTrue(TestGame.printed(out, "[frame] sky: 4 draw(s)"), "blood moon and three glow layers");
        assertTrue(TestGame.printed(out, "moon_blood.png"));
        assertTrue(TestGame.printed(out, "overlay: ") && TestGame.printed(out, " 4 gradients"), "decay vignette");
        assertFalse(TestGame.printed(out, "[blit]"), "no flash before a jumpscare");

        // By day in the dark, with moon data reset, only the jumpscare gives blindness 60t.
        game.command("/SMMC moon reset");
        game.level.setDayTime(1000);
        game.light(0);
        TestGame.take();
        // The loop reads Host.LOG without clearing it and runs at most 2000 rounds of 20 ticks,
        // 40000 ticks, stopping as soon as the jumpscare's blindness line appears.
        for (int i = 0; i < 2000 && !TestGame.printed(Host.LOG, "player +minecraft:blindness 60t"); i++) {
            game.tick(20);
        }
        assertTrue(TestGame.printed(TestGame.take(), "player +minecraft:blindness 60t"));
        game.client.renderFrame(); // one fade step a frame: alpha 0.18
        // #2D is 45 of 255, about 0.18, the alpha after the first fade step.
        assertTrue(TestGame.printed(TestGame.take(), "[fill] full screen #2DFFFFFF"));
        // Nine more frames take the fill to full #FF alpha, and a face texture from the mod's
        // entity folder is drawn over it.
        for (int i = 0; i < 9; i++) game.client.renderFrame();
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "[fill] full screen #FFFFFFFF"));
        assertTrue(TestGame.printed(out, "[blit] stopmakemecry:textures/entity/"), "a face");
    }

    @Test
    void job34_scaryTitleScreenNeverShowsOverTheReplacedTitle() {
        Game game = TestGame.start(world);
        game.client.openTitle();
        TestGame.take();
        game.client.renderFrame();
        List<String> out = TestGame.take();
        // The replaced title renders as the mod's menu with eight gradients, and no client-side
        // sound line is printed.
        assertTrue(TestGame.printed(out, "screen SMMCMenuScreen: ") && TestGame.printed(out, " 8 gradients"));
        assertFalse(TestGame.printed(out, "(client)"), "no cold sound");
    }
}
