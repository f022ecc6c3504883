/*
 * Tests the persistent moon state: one crack at the start of each day up to ten, the apocalypse at
 * ten, the bosses on each fifteenth night, ground decay, dying-world effects, and save and reload.
 * State is read through MoonCrackSystem.getMoonData on the level and changed with the /SMMC moon
 * and /SMMC infection commands. tickFrom sets the day time and runs one tick, so each check lands
 * on a chosen tick of a chosen 24000-tick day. The last two tests write or reload the world
 * directory to check the saved form.
 */
package com.ZenneTix.stopmakemecry.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class MoonCrackSystemTest {

    @TempDir
    Path world;

    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    private static MoonCrackSystem.MoonData moon(Game game) {
        return MoonCrackSystem.getMoonData(game.level);
    }

    /** One tick from the given day time (the tick moves it on by one). */
    private static List<String> tickFrom(Game game, long dayTime) {
        // Output is taken before the tick, so the returned lines are only that tick's.
        game.level.setDayTime(dayTime);
        TestGame.take();
        game.tick(1);
        return TestGame.take();
    }

    private static List<VoidBossEntity> bosses(Game game) {
        return game.entities().stream().filter(e -> e instanceof VoidBossEntity)
                .map(e -> (VoidBossEntity) e).toList();
    }

    @Test
    void job11_theFirstTicksOfEachDayCrackTheMoonOnce() {
        Game game = TestGame.start(world);
        // A fresh world starts at day time 0, so its first tick cracks the moon (1/10) with
        // moon_crack at pitch 0.35. The next 19 ticks of the same day add nothing.
        game.tick(1);
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "(1/10)"));
        assertTrue(TestGame.printed(out, "[sound] stopmakemecry:moon_crack at 0 64 0 vol=1.2 pitch=0.35"));
        game.tick(19);
        assertFalse(TestGame.printed(TestGame.take(), "moon_crack"));
        // a day later, within its first 20 ticks
        assertTrue(TestGame.printed(tickFrom(game, 24000 + 10), "(2/10)"));
        assertEquals(2, moon(game).moonCracks);
        // later in the day: nothing
        assertFalse(TestGame.printed(tickFrom(game, 48000 + 25), "moon_crack"));
    }

    @Test
    void cracksStopAtTenAndTheApocalypseComesOnce() {
        Game game = TestGame.start(world);
        // Starting at 8, day 1 brings 9/10 with a deep rumble and day 2 brings 10/10 at pitch 0.8.
        // Days 3 to 5 bring no crack. The apocalypse message, counted over all five days, must
        // appear exactly once.
        game.command("/SMMC moon 8");
        int apocalypse = 0;
        for (int day = 1; day <= 5; day++) {
            List<String> out = tickFrom(game, day * 24000L);
            apocalypse += count(out, "ЛУНА МЕРТВА");
            if (day == 1) assertTrue(TestGame.printed(out, "(9/10)") && TestGame.printed(out, "deep_rumble"));
            if (day == 2) assertTrue(TestGame.printed(out, "[sound] stopmakemecry:moon_crack at 0 64 0 vol=1.2 pitch=0.8"));
            if (day > 2) assertFalse(TestGame.printed(out, "moon_crack"), "day " + day);
        }
        assertTrue(moon(game).moonCracks == 10 && moon(game).worldDying);
        assertEquals(1, apocalypse);
    }

    @Test
    void everyFifteenthDayANamedNightBossWithHealthByDay() {
        Game game = TestGame.start(world);
        // Each pair is a day and the boss health expected that night. Days 14 and 20 expect no
        // boss.
        long[][] cases = {{15, 400}, {30, 600}, {45, 800}, {60, 600}, {90, 800}, {14, 0}, {20, 0}};
        for (long[] c : cases) {
            tickFrom(game, c[0] * 24000L);
            assertEquals(0, bosses(game).size(), "no boss at dawn of day " + c[0]);
            // 12999 plus the tick lands on 13000 of the day, nightfall. The boss must spawn 20 to
            // 30 blocks from the player at the origin.
            List<String> out = tickFrom(game, c[0] * 24000L + 12999); // nightfall
            game.tick(19); // later that night: still one boss
            List<VoidBossEntity> bosses = bosses(game);
            if (c[1] == 0) {
                assertEquals(0, bosses.size(), "day " + c[0]);
                continue;
            }
            assertEquals(1, bosses.size(), "day " + c[0]);
            VoidBossEntity boss = bosses.get(0);
            assertTrue(boss.m_21233_() == c[1] && boss.m_21223_() == c[1], "day " + c[0] + ": " + boss.m_21223_());
            assertTrue(boss.getCustomName().getString().contains("☠"));
            double dist = Math.hypot(boss.m_20185_(), boss.m_20189_()); // the player is at 0 64 0
            assertTrue(dist >= 20 && dist <= 30, "near the player: " + dist);
            assertTrue(TestGame.printed(out, "НОЧЬ " + c[0] + " — ПОЯВИЛСЯ БОСС") && TestGame.printed(out, "boss_roar"));
            // The boss is removed so the next case starts with none.
            boss.m_146870_();
            game.tick(1);
        }
    }

    @Test
    void decayGrowsEvery1200TicksOnlyOnListedBlocksAndStopsAtTwenty() {
        Game game = TestGame.start(world);
        game.level.setDayTime(100); // past the day's crack
        game.command("/SMMC moon 5");
        // not dying: nothing decays
        assertFalse(TestGame.printed(tickFrom(game, 1199), "[block]"));
        assertEquals(0, moon(game).decayLevel);

        // 10 cracks make the world dying. Tick 1200, a multiple of 1200, raises decay to 1 and
        // converts ground blocks near the player.
        game.command("/SMMC moon 10");
        List<String> out = tickFrom(game, 1199);
        assertEquals(1, moon(game).decayLevel);
        List<String> blocks = out.stream().filter(l -> l.startsWith("[block]")).toList();
        assertFalse(blocks.isEmpty());
        for (String b : blocks) { // "[block] x y z -> id": grass and dirt under the feet, never the air above
            String[] p = b.split(" ");
            int x = Integer.parseInt(p[1]), y = Integer.parseInt(p[2]), z = Integer.parseInt(p[3]);
            assertTrue(b.endsWith("-> stopmakemecry:moon_decay") && (y == 62 || y == 63), b);
            assertTrue(Math.abs(x) <= 4 && Math.abs(z) <= 4, b);
        }
        // Tick 1301 is off the 1200 beat, so the level stays 1.
        tickFrom(game, 1300);
        assertEquals(1, moon(game).decayLevel, "only on the 1200 beat");

        // Infection 19 sets decay to 19. Tick 2400 raises it to 20, and tick 3600 leaves it at 20.
        game.command("/SMMC infection 19");
        tickFrom(game, 2399);
        assertEquals(20, moon(game).decayLevel);
        tickFrom(game, 3599);
        assertEquals(20, moon(game).decayLevel, "capped");
    }

    @Test
    void dyingWorldEffectsAtNightEvery100TicksAndByDecayEvery200() {
        Game game = TestGame.start(world);
        game.command("/SMMC infection 9"); // dying, decay 9
        // Dying-world effects come on the 200-tick beat by day and need decay 10. Decay 9 at tick
        // 200 gives nothing.
        assertFalse(TestGame.printed(tickFrom(game, 199), "[effect]"), "by day, decay under 10: nothing");
        game.command("/SMMC infection 10");
        // At decay 10, tick 400 gives nausea but no blindness. At decay 15, tick 600 adds
        // blindness, while 501 is off the beat.
        List<String> out = tickFrom(game, 399);
        assertTrue(TestGame.printed(out, "+minecraft:nausea 120t") && !TestGame.printed(out, "blindness"));
        game.command("/SMMC infection 15");
        assertFalse(TestGame.printed(tickFrom(game, 500), "[effect]"), "off the 200 beat");
        assertTrue(TestGame.printed(tickFrom(game, 599), "+minecraft:blindness 40t"));
        int voices = 0;
        for (int k = 0; k < 40; k++) {
            // Forty night ticks at 14100, 14200 and so on, each on the 100-tick beat. The first
            // must give poison, darkness and wither. The random voice only has to appear in at
            // least one of them.
            out = tickFrom(game, 14100 + k * 100 - 1);
            if (k == 0) assertTrue(TestGame.printed(out, "+minecraft:poison 120t amp 2")
                    && TestGame.printed(out, "+minecraft:darkness 200t") && TestGame.printed(out, "+minecraft:wither 80t"));
            voices += count(out, "Луна смотрит");
        }
        assertTrue(voices > 0);
    }

    @Test
    void anOldSaveWithoutSomeKeysReadsThemAsZero() throws Exception {
        // A save holding only moonCracks, in the text form the loader reads, is written before the
        // world starts.
        Path data = Files.createDirectories(world.resolve("data"));
        Files.writeString(data.resolve(MoonCrackSystem.DATA_KEY + ".dat"), "int moonCracks 4\n");
        Game game = TestGame.start(world);
        assertEquals(4, moon(game).moonCracks);
        assertEquals(0, moon(game).decayLevel);
        // lastCrackDay and lastBossDay read as 0: day 1 still cracks, day 15 still brings its boss
        assertTrue(TestGame.printed(tickFrom(game, 24000), "(5/10)"));
        tickFrom(game, 15 * 24000L + 12999);
        assertEquals(1, bosses(game).size());
    }

    @Test
    void job35_moonDataSurvivesSavingAndReloading() {
        Game game = TestGame.start(world);
        game.command("/SMMC infection 6");
        game.command("/SMMC moon 7");
        tickFrom(game, 15 * 24000L); // crack 8
        tickFrom(game, 15 * 24000L + 12999); // the day-15 boss
        assertEquals(8, moon(game).moonCracks);
        game.save();

        Game again = TestGame.start(world);
        MoonCrackSystem.MoonData d = moon(again);
        assertTrue(d.moonCracks == 8 && d.decayLevel == 6 && !d.worldDying);
        // the day's crack and boss are remembered: neither comes again that day
        List<String> out = new ArrayList<>(tickFrom(again, 15 * 24000L + 5));
        out.addAll(tickFrom(again, 15 * 24000L + 13005));
        assertFalse(TestGame.printed(out, "moon_crack") || TestGame.printed(out, "[spawn]"));
        assertEquals(8, moon(again).moonCracks);
    }
}
