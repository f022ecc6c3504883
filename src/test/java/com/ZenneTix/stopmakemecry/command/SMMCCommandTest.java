/*
 * Runs the server's SMMC command tree, under both SMMC and lower-case smmc, and checks its help
 * text, the six switches, moon and infection values and their saved file. It also checks refusals
 * of bad values and non-operators, plus the jumpscare, sound, boss, status, calm and terror
 * actions. Each command goes through run, which clears the log before and after, so a test sees
 * exactly that command's lines. Results are read from HorrorEvents' static switches and from the
 * MoonData that MoonCrackSystem keeps per level. TestGame.start sets all switches on, so each test
 * begins from six true values.
 */
package com.ZenneTix.stopmakemecry.command;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.commands.CommandSourceStack;

import standin.Game;

class SMMCCommandTest {

    @TempDir
    Path world;

    /**
     * Argument names in the same order as the flags in switches(), so index i names the flag at
     * position i.
     */
    private static final String[] SWITCHES = {"events", "screamers", "shadows", "crawlers", "effects", "messages"};

    private static boolean[] switches() {
        return new boolean[] {HorrorEvents.eventsEnabled, HorrorEvents.jumpscareEnabled,
                HorrorEvents.shadowSpawnEnabled, HorrorEvents.crawlerSpawnEnabled,
                HorrorEvents.effectsEnabled, HorrorEvents.messagesEnabled};
    }

    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    private static MoonCrackSystem.MoonData moon(Game game) {
        return MoonCrackSystem.getMoonData(game.level);
    }

    /**
     * Clearing before the command keeps earlier lines out; clearing after leaves the log empty for
     * the next step.
     */
    private List<String> run(Game game, String command) {
        TestGame.take();
        game.command(command);
        return TestGame.take();
    }

    /** Saves the world; the moon data's file holds each line. */
    private void assertSaved(Game game, String... lines) throws Exception {
        game.save();
        // The file is read as text, so each expected line is a tag type, name and value such as
        // int moonCracks 10.
        String file = Files.readString(world.resolve("data/" + MoonCrackSystem.DATA_KEY + ".dat"));
        for (String line : lines) assertTrue(file.contains(line), line + " in " + file);
    }

    @Test
    void job02_bareSmmcShowsTheCommandMenu() {
        Game game = TestGame.start(world);
        String menu = String.join("\n", run(game, "/smmc"));
        // Lower-case bare smmc prints the subcommand list and, unlike upper-case SMMC in the
        // client test, opens no panel.
        assertTrue(menu.contains("/SMMC moon <0-10>") && menu.contains("/SMMC calm"), menu);
        assertNull(game.client.f_91080_, "no panel");
    }

    @Test
    void job03_eachSwitchCommandSetsOnlyItsSwitchAndIsBroadcast() {
        Game game = TestGame.start(world);
        for (int i = 0; i < SWITCHES.length; i++) {
            // Only flag i is false after its command; setting it true again restores all six
            // before the next name.
            List<String> out = run(game, "/SMMC " + SWITCHES[i] + " false");
            boolean[] expected = {true, true, true, true, true, true};
            expected[i] = false;
            assertArrayEquals(expected, switches(), SWITCHES[i]);
            // to every player and back to the sender, here the same player: twice
            assertTrue(out.size() == 2 && count(out, "[chat] §5[SMMC]") == 2 && count(out, "ВЫКЛ") == 2, SWITCHES[i]);
            run(game, "/SMMC " + SWITCHES[i] + " true");
            assertArrayEquals(new boolean[] {true, true, true, true, true, true}, switches(), SWITCHES[i]);
        }
    }

    @Test
    void job04_moonInfectionAndResetChangeTheMoonDataAndSaveIt() throws Exception {
        Game game = TestGame.start(world);
        // "6/10" shows twice because the result goes to every player and back to the sender, the
        // same single player here.
        assertEquals(2, count(run(game, "/SMMC moon 6"), "6/10"));
        assertTrue(moon(game).moonCracks == 6 && !moon(game).worldDying);
        // Ten cracks set worldDying; infection 0 afterwards clears it again even though the moon
        // stays at 10.
        run(game, "/SMMC moon 10");
        assertTrue(moon(game).worldDying);
        assertEquals(2, count(run(game, "/SMMC infection 4"), "4/20"));
        assertSaved(game, "int moonCracks 10", "int decayLevel 4", "bool worldDying true");

        run(game, "/SMMC infection 0");
        assertFalse(moon(game).worldDying);

        // One tick makes lastCrackDay 0, so reset's return to -1 is visible in the saved file.
        game.tick(1); // the day's turn sets lastCrackDay 0
        run(game, "/SMMC infection 5");
        game.save();
        assertEquals(2, count(run(game, "/SMMC moon reset"), "[chat] §5[SMMC]"));
        assertSaved(game, "int moonCracks 0", "long lastCrackDay -1", "bool worldDying false", "int decayLevel 0");
    }

    @Test
    void outOfRangeValuesAndNonOperatorsAreRefusedAndChangeNothing() {
        Game game = TestGame.start(world);
        run(game, "/SMMC moon 4");
        run(game, "/SMMC infection 5");
        for (String bad : new String[] {"moon 11", "moon -1", "infection 21", "infection -1",
                "jumpscare 0", "jumpscare 3.5", "sound whisper 3.5", "events maybe"}) {
            List<String> out = run(game, "/SMMC " + bad);
            // Each bad argument gives exactly one error line, and the state set above, 4 cracks
            // and infection 5 with worldDying true, must be unchanged.
            assertTrue(out.size() == 1 && out.get(0).startsWith("[error]"), bad + ": " + out);
            MoonCrackSystem.MoonData d = moon(game);
            assertTrue(d.moonCracks == 4 && d.decayLevel == 5 && d.worldDying, bad);
            assertArrayEquals(new boolean[] {true, true, true, true, true, true}, switches(), bad);
        }
        // the edges of each range are accepted
        for (String edge : new String[] {"moon 0", "moon 10", "infection 20", "jumpscare 0.1", "sound whisper 0"}) {
            assertFalse(TestGame.printed(run(game, "/SMMC " + edge), "[error]"), edge);
        }
        assertEquals(20, moon(game).decayLevel);
        // a player without operator rights (permission level 0) may not run either literal
        CommandSourceStack guest = new CommandSourceStack(game.player, game.level, 0);
        for (String command : new String[] {"SMMC calm", "smmc calm", "SMMC"}) {
            TestGame.take();
            assertEquals(0, game.server.runCommand(command, guest), command);
            assertTrue(TestGame.take().get(0).startsWith("[error]"), command);
        }
        assertTrue(moon(game).moonCracks == 10 && moon(game).decayLevel == 20 && HorrorEvents.eventsEnabled);
    }

    @Test
    void job05_jumpscareScaresEveryPlayer() {
        Game game = TestGame.start(world);
        List<String> out = run(game, "/SMMC jumpscare");
        // Without a volume the sound plays at volume 1 and pitch 0.6 at the player's 0 64 0; a
        // second argument sets the volume, here 2.5.
        assertTrue(TestGame.printed(out, "[sound] stopmakemecry:jumpscare at 0 64 0 vol=1 pitch=0.6"));
        assertTrue(TestGame.printed(out, "[effect] player +minecraft:blindness 60t amp 0"));
        assertTrue(TestGame.printed(out, "[effect] player +minecraft:nausea 100t amp 0"));
        // Exactly one screen message for the one player in the game.
        assertEquals(1, count(out, "[!!] ОН ЗДЕСЬ!!!"));
        assertTrue(TestGame.printed(run(game, "/SMMC jumpscare 2.5"), "stopmakemecry:jumpscare at 0 64 0 vol=2.5"));
    }

    @Test
    void job06_soundPlaysTheNamedSoundAtEveryPlayer() {
        Game game = TestGame.start(world);
        // Names map to sound ids: HEARTBEAT in capitals still finds heartbeat, and wind plays
        // horror_ambient.
        String[][] cases = {{"jumpscare", "jumpscare"}, {"whisper", "whisper"}, {"boss", "boss_roar"},
                {"ritual", "ritual_chant"}, {"heartbeat", "heartbeat"}, {"menu", "menu_theme"},
                {"HEARTBEAT", "heartbeat"}, {"wind", "horror_ambient"}};
        for (String[] c : cases) {
            List<String> out = run(game, "/SMMC sound " + c[0]);
            assertTrue(TestGame.printed(out, "[sound] stopmakemecry:" + c[1] + " at 0 64 0 vol=1 pitch=1"), c[0]);
            // Exactly one sound plays, and the feedback repeats the name as typed, in red.
            assertTrue(count(out, "[sound]") == 1 && TestGame.printed(out, "§c" + c[0] + " §7"), c[0]);
        }
        assertTrue(TestGame.printed(run(game, "/SMMC sound menu 2"), "stopmakemecry:menu_theme at 0 64 0 vol=2"));
    }

    @Test
    void job07_bossSummonsAVoidBossTargetingThePlayer() {
        Game game = TestGame.start(world);
        // The player is moved first so the boss's spawn at 5, -7 and its roar at 5 64 -7 prove it
        // follows the player's position.
        game.tp(5, 64, -7);
        List<String> out = run(game, "/SMMC boss");
        VoidBossEntity boss = (VoidBossEntity) game.entities().stream()
                .filter(e -> e instanceof VoidBossEntity).findFirst().orElseThrow();
        assertTrue(boss.m_20185_() == 5 && boss.m_20189_() == -7);
        assertSame(game.player, boss.m_5448_());
        assertTrue(TestGame.printed(out, "[sound] stopmakemecry:boss_roar at 5 64 -7"));
        // The summon message is broadcast and echoed, two lines.
        assertEquals(2, count(out, "Босс Пустоты призван"));
    }

    @Test
    void job08_statusShowsTheSwitchesAndTheMoonData() {
        Game game = TestGame.start(world);
        run(game, "/SMMC shadows false");
        run(game, "/SMMC moon 4");
        run(game, "/SMMC infection 6");
        String status = String.join("\n", run(game, "/SMMC status"));
        // Status must show events on, shadows off after the command, moon 4/10, infection 6/20 and
        // worldDying on.
        for (String line : new String[] {"События:     §a§lВКЛ", "Тени:        §c§lВЫКЛ", "Луна:        §d4/10",
                "Заражение:   §26/20", "Мир умирает: §a§lВКЛ"}) {
            assertTrue(status.contains(line), line);
        }
    }

    @Test
    void job09_calmSilencesAndResetsThenTerrorTurnsEverythingOn() {
        Game game = TestGame.start(world);
        // A tick first sets lastCrackDay 0, so calm's reset to -1 is visible.
        game.tick(1);
        run(game, "/SMMC infection 3");
        List<String> out = run(game, "/SMMC calm");
        // A new boolean[6] is all false: calm turns every switch off.
        assertArrayEquals(new boolean[6], switches());
        MoonCrackSystem.MoonData d = moon(game);
        assertTrue(d.moonCracks == 0 && d.lastCrackDay == -1 && !d.worldDying && d.decayLevel == 0);
        assertEquals(2, count(out, "Всё успокоилось"));

        out = run(game, "/SMMC terror");
        // d was fetched before terror and is read again here, so terror must change that same
        // MoonData object; terror sets infection 15, not the maximum 20.
        assertTrue(d.moonCracks == 10 && d.worldDying && d.decayLevel == 15);
        assertArrayEquals(new boolean[] {true, true, true, true, true, true}, switches());
        assertTrue(TestGame.printed(out, "+minecraft:blindness 100t amp 0"));
        assertTrue(TestGame.printed(out, "+minecraft:nausea 200t amp 1"));
        // Terror's roar plays at volume 3 at the player.
        assertTrue(TestGame.printed(out, "[sound] stopmakemecry:boss_roar at 0 64 0 vol=3"));
        assertTrue(TestGame.printed(out, "РЕЖИМ УЖАСА"));
    }

    @Test
    void lowercaseSmmcRedirectReachesEverySubcommand() {
        Game game = TestGame.start(world);
        // Each case pairs a subcommand with a fragment only its output holds; every one must work
        // through lower-case smmc without an error line.
        String[][] cases = {
                {"events false", "События"}, {"screamers false", "Скримеры"}, {"shadows false", "Тени"},
                {"crawlers false", "Ползуны"}, {"effects false", "Эффекты"}, {"messages false", "Сообщения"},
                {"moon 2", "2/10"}, {"moon reset", "Луна восстановлена"}, {"infection 3", "3/20"},
                {"jumpscare", "ОН ЗДЕСЬ"}, {"jumpscare 2", "jumpscare at 0 64 0 vol=2"},
                {"sound boss", "boss_roar at 0 64 0 vol=1"}, {"sound boss 0.5", "boss_roar at 0 64 0 vol=0.5"},
                {"boss", "[spawn] stopmakemecry:void_boss"}, {"status", "Статус системы"},
                {"terror", "РЕЖИМ УЖАСА"}, {"calm", "Всё успокоилось"}};
        for (String[] c : cases) {
            List<String> out = run(game, "/smmc " + c[0]);
            assertTrue(TestGame.printed(out, c[1]) && !TestGame.printed(out, "[error]"), c[0]);
        }
        // The redirect keeps the argument ranges: moon 11 is still refused.
        assertTrue(TestGame.printed(run(game, "/smmc moon 11"), "[error]"));
    }
}
