/*
 * Tests the shadow that the night-spawn logic places behind a player standing in the dark.
 * HorrorEvents is switched off so its own shadows do not mix in. shadows pins each tick to a
 * chosen game time and day time and counts the shadow spawn lines. Spawns come at light 0 but not
 * at light 5, only at night, and only on ticks landing on game time 900. The chance per tick grows
 * with the moon's cracks.
 */
package com.ZenneTix.stopmakemecry.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class NightSpawnEventsTest {

    @TempDir
    Path world;

    /** A world where HorrorEvents (which also brings shadows) is off. */
    private Game start(int cracks) {
        Game game = TestGame.start(world);
        game.command("/SMMC events false");
        game.command("/SMMC moon " + cracks);
        TestGame.take();
        return game;
    }

    /** n ticks, each landing on the given game time at the given day time; the shadows spawned. */
    private static long shadows(Game game, int n, long gameTime, long dayTime) {
        long spawned = 0;
        for (int i = 0; i < n; i++) {
            // One is subtracted because the tick advances both times, so the tick runs at exactly
            // the given values.
            game.level.setGameTime(gameTime - 1);
            game.level.setDayTime(dayTime - 1);
            game.tick(1);
            spawned += TestGame.take().stream().filter(l -> l.startsWith("[spawn] stopmakemecry:shadow")).count();
        }
        return spawned;
    }

    @Test
    void job12_inTheDarkAtNightAShadowComesBehindThePlayer() {
        Game game = start(8); // one in two
        game.light(0);
        game.player.m_7678_(0, 64, 0, 90, 0); // facing -x (yaw 90)
        assertTrue(shadows(game, 40, 900, 14000) > 0);
        List<Entity> found = game.entities().stream().filter(e -> e instanceof ShadowEntity).toList();
        int behind = 0;
        for (Entity s : found) {
            double dist = Math.hypot(s.m_20185_(), s.m_20189_());
            // Each shadow must be 8 to 16 blocks from the player at the origin, horizontally, at
            // height 64.
            assertTrue(dist >= 8 && dist <= 16 && s.m_20186_() == 64, "8-16 blocks: " + dist);
            if (s.m_20185_() > 0) behind++;
        }
        // At least 90% must be behind the player (x > 0 while facing -x). Multiplying keeps the
        // check in integer arithmetic.
        assertTrue(behind * 10 >= found.size() * 9, behind + " of " + found.size() + " behind");
    }

    @Test
    void noShadowInLightByDayOrOffTheBeat() {
        Game game = start(8);
        game.light(5);
        assertEquals(0, shadows(game, 100, 900, 14000), "light 5");
        game.light(0);
        assertEquals(0, shadows(game, 100, 900, 1000), "by day");
        // Game times 901 and 450 are both off the 900 beat and spawn nothing.
        assertEquals(0, shadows(game, 100, 901, 14000), "off the 900-tick beat");
        assertEquals(0, shadows(game, 100, 450, 14000), "off the 900-tick beat");
        assertFalse(game.entities().stream().anyMatch(e -> e instanceof ShadowEntity));
    }

    @Test
    void theChanceGrowsWithTheCracks() {
        Game game = start(0); // one in six
        game.light(0);
        long few = shadows(game, 600, 900, 14000);
        game.command("/SMMC moon 8"); // one in two
        long many = shadows(game, 600, 900, 14000);
        // One in six over 600 ticks averages 100 and one in two averages 300. The bounds are wide
        // so that random runs still pass.
        assertTrue(few > 40 && few < 170, "0 cracks: " + few + " of 600");
        assertTrue(many > 230, "8 cracks: " + many + " of 600");
    }
}
