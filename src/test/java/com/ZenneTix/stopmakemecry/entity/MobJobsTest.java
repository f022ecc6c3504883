/*
 * Drives the mod's six hostile mobs and their renderers through a TestGame world at night, with
 * HorrorEvents switched off so only the mobs' own behaviour reaches the printed output. Each test
 * spawns mobs with game.spawn, acts on them with attack, hurt, tick, light and tp, then matches
 * the collected lines by substring. TestGame.take returns the lines printed since the previous
 * take, so each test takes once before the step whose output it checks. The index helper turns an
 * entity into the position in game.entities() that attack and hurt expect.
 */
package com.ZenneTix.stopmakemecry.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;
import standin.Host;

/** Jobs 24-30: the six mobs and their renderers, at night with the world events switched off. */
class MobJobsTest {

    @TempDir
    Path world;

    /**
     * Starts a fresh game in the temp world and switches HorrorEvents off, since its random
     * shadows and sounds would add entities and lines. It sets day time 14000 so night-only mobs
     * survive, and takes the start-up output so a test sees only what it causes.
     */
    private Game night() {
        Game game = TestGame.start(world);
        HorrorEvents.eventsEnabled = false; // no random shadows, sounds or effects of job 10
        game.level.setDayTime(14000);
        TestGame.take();
        return game;
    }

    /**
     * attack and hurt address an entity by its position in game.entities(), not by the entity
     * itself. indexOf gives -1 for an entity that is no longer in the list.
     */
    private static int index(Game game, Entity e) {
        return game.entities().indexOf(e);
    }

    /**
     * Distance in the horizontal plane, ignoring height. The teleport checks compare it with the
     * mob's promised range.
     */
    private static double flatDistance(Entity a, Entity b) {
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    /**
     * Counts every line that contains the part, so an effect printed on several ticks is counted
     * once per line.
     */
    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    @Test
    void job24_shadowHidesInLightShowsWhenAttackingThenTeleportsAway() {
        Game game = night();
        Entity shadow = game.spawn("stopmakemecry:shadow");
        assertTrue(shadow.m_20145_(), "invisible at light 15");
        // Visibility flips between light 5 and 6: the shadow is seen at 5 and hidden again at 6.
        game.light(5);
        assertFalse(shadow.m_20145_(), "seen at light 5");
        game.light(6);
        assertTrue(shadow.m_20145_());

        // The attack reveals the shadow and plays the jumpscare. The teleport waits 40 ticks, so
        // the test checks one tick before and then on the 40th.
        game.attack(index(game, shadow));
        assertFalse(shadow.m_20145_(), "seen while attacking");
        assertTrue(TestGame.printed(TestGame.take(), "stopmakemecry:jumpscare"));
        game.tick(39);
        assertEquals(3.0, shadow.m_20185_(), "still in place before 40 ticks");
        game.tick(1);
        // After the teleport the shadow must be 15 to 25 blocks from the player horizontally.
        double d = flatDistance(shadow, game.player);
        assertTrue(d >= 15 && d <= 25, "teleported 15-25 blocks away: " + d);
        assertTrue(shadow.m_20145_(), "hidden again");
    }

    @Test
    void job25_voidBossBarPhasesTeleportBlastAndDeath() {
        Game game = night();
        Mob boss = (Mob) game.spawn("stopmakemecry:void_boss");
        // Spawning alone shows the boss bar at 100%.
        assertTrue(TestGame.printed(TestGame.take(), "shown to player (100%)"));
        // The player becomes the boss's target, which the teleport-to-target check relies on. The
        // player then moves 40 blocks away, so any teleport would show as a change from x = 3.
        boss.m_6710_(game.player);
        game.tp(40, 64, 0);
        // 600 ticks in the first phase with x still 3 shows that this phase never teleports.
        game.tick(600);
        assertEquals(3.0, boss.m_20185_(), "no teleport in phase 0");
        TestGame.take();

        // With 400 max health, 150 damage leaves 250, which is 62.5% and below the 66% line. Phase
        // 2 begins, and the bar shows 63%.
        game.hurt(index(game, boss), 150); // 250/400
        game.tick(1);
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "(Фаза 2)"));
        assertTrue(TestGame.printed(out, "stopmakemecry:boss_roar"));
        assertTrue(TestGame.printed(out, "☠ 63%"), "the bar follows health");
        // Ticks one at a time, for up to 1000 ticks, until the boss is within 15 blocks, so the
        // test does not depend on when the teleport fires.
        for (int i = 0; i < 1000 && flatDistance(boss, game.player) > 15; i++) game.tick(1);
        assertTrue(flatDistance(boss, game.player) < 15, "teleported to its target");

        // 130 more damage leaves 120 of 400, which is 30% and below 33%, so phase 3 begins.
        game.hurt(index(game, boss), 130);
        game.tick(1);
        assertTrue(TestGame.printed(TestGame.take(), "(Фаза 3)"));
        float before = game.player.m_21223_();
        // Keeps the player's health from just before each tick. When the blast line appears,
        // 'before' holds the health from before the tick that caused it. The blast must take
        // exactly 8 from it.
        for (int i = 0; i < 200 && !TestGame.printed(Host.LOG, "ВЗРЫВ ТЬМЫ"); i++) {
            before = game.player.m_21223_();
            game.tick(1);
        }
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "ВЗРЫВ ТЬМЫ"));
        assertEquals(before - 8, game.player.m_21223_(), 0.001);
        assertTrue(TestGame.printed(out, "player +minecraft:blindness 80t"));
        assertEquals(0.8, game.player.m_20184_().y, 0.001, "knocked back");
        // The same blast spawns exactly three shadows.
        assertEquals(3, count(out, "[spawn] stopmakemecry:shadow"));

        // 1000 damage is more than any remaining health, so the boss dies. The bar is cleared and
        // the victory message and regeneration and absorption rewards are printed at once. The
        // entity leaves the list only after the next tick.
        game.hurt(index(game, boss), 1000);
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "ПУСТОТА ☠ cleared"));
        assertTrue(TestGame.printed(out, "ПУСТОТА ПОБЕЖДЕНА"));
        assertTrue(TestGame.printed(out, "player +minecraft:regeneration 200t amp 1"));
        assertTrue(TestGame.printed(out, "player +minecraft:absorption 400t amp 2"));
        game.tick(1);
        assertFalse(game.entities().contains(boss));
    }

    @Test
    void voidBossPhaseThresholdsAndTheSingleHeal() {
        Game game = night();
        LivingEntity boss = (LivingEntity) game.spawn("stopmakemecry:void_boss");
        // Phase thresholds are strict. 136 damage leaves 264, exactly 66% of 400, and starts
        // nothing. One more point (263) starts phase 2.
        game.hurt(index(game, boss), 136); // exactly 66%: not below
        game.tick(1);
        assertFalse(TestGame.printed(TestGame.take(), "(Фаза"));
        game.hurt(index(game, boss), 1);
        game.tick(1);
        assertTrue(TestGame.printed(TestGame.take(), "(Фаза 2)"));
        // 131 more leaves 132, exactly 33%, so phase 3 does not start yet. One more leaves 131,
        // phase 3 starts, and its heal of 40 gives 171.
        game.hurt(index(game, boss), 131); // exactly 33%: not below
        game.tick(1);
        assertFalse(TestGame.printed(TestGame.take(), "(Фаза 3)"));
        game.hurt(index(game, boss), 1);
        game.tick(1);
        assertTrue(TestGame.printed(TestGame.take(), "(Фаза 3)"));
        assertEquals(171, boss.m_21223_(), 0.001, "healed by 40");

        // One hit from full to 25%: straight to the last phase, no phase-1 message, healed once.
        LivingEntity second = (LivingEntity) game.spawn("stopmakemecry:void_boss");
        // 300 from 400 leaves 100 (25%). That is 140 after the phase-3 heal.
        game.hurt(index(game, second), 300);
        game.tick(1);
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "(Фаза 3)"));
        assertFalse(TestGame.printed(out, "(Фаза 2)"));
        assertEquals(140, second.m_21223_(), 0.001);
        game.tick(20);
        // 50 more damage with 20 ticks either side leaves exactly 90, so the heal did not fire a
        // second time.
        game.hurt(index(game, second), 50);
        game.tick(20);
        assertEquals(90, second.m_21223_(), 0.001, "the heal does not repeat");
    }

    @Test
    void voidBossAuraGrowsWithThePhase() {
        // The boss aura is sampled every 40 ticks. Phase 1 brings darkness and weakness amp 0.
        // After 150 damage (250, phase 2) weakness rises to amp 1 and slowness joins. After
        // another 150 (phase 3) weakness reaches amp 2, with wither and poison.
        Game game = night();
        LivingEntity boss = (LivingEntity) game.spawn("stopmakemecry:void_boss");
        game.tick(40);
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:darkness 100t"));
        assertTrue(TestGame.printed(out, "player +minecraft:weakness 80t amp 0"));
        assertFalse(TestGame.printed(out, "player +minecraft:slowness"));
        game.hurt(index(game, boss), 150);
        game.tick(40);
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:weakness 80t amp 1"));
        assertTrue(TestGame.printed(out, "player +minecraft:slowness 60t"));
        assertFalse(TestGame.printed(out, "player +minecraft:wither"));
        game.hurt(index(game, boss), 150);
        game.tick(40);
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:weakness 80t amp 2"));
        assertTrue(TestGame.printed(out, "player +minecraft:wither 60t"));
        assertTrue(TestGame.printed(out, "player +minecraft:poison 40t"));
    }

    @Test
    void job26_crawlerHitBlindsAndSlows() {
        Game game = night();
        Entity crawler = game.spawn("stopmakemecry:crawler");
        // Attacking with the crawler blinds, slows and plays the jumpscare. The hit costs 5 of the
        // player's 20 health.
        game.attack(index(game, crawler));
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:blindness 40t"));
        assertTrue(TestGame.printed(out, "player +minecraft:slowness 60t amp 1"));
        assertTrue(TestGame.printed(out, "stopmakemecry:jumpscare"));
        assertEquals(15, game.player.m_21223_(), 0.001);
    }

    @Test
    void job27_moonGolemDecaysTheGroundSlowsNearbyAndPoisons() {
        Game game = night();
        Entity golem = game.spawn("stopmakemecry:moon_golem");
        game.tick(40);
        List<String> out = TestGame.take();
        // Within 40 ticks the golem turns the block under its spawn point (3 63 0) into moon_decay
        // exactly once. Its slowness reaches the player at the origin.
        assertEquals(1, count(out, "[block] 3 63 0 -> stopmakemecry:moon_decay"), "converted once");
        assertTrue(TestGame.printed(out, "player +minecraft:slowness 40t amp 0"));
        // At x = 20 the player is out of the golem's slowness range.
        game.tp(20, 64, 0);
        game.tick(40);
        assertFalse(TestGame.printed(TestGame.take(), "player +minecraft:slowness"), "out of reach");

        // Attacking with the golem poisons and withers the player and plays moon_crack.
        game.attack(index(game, golem));
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:poison 100t amp 1"));
        assertTrue(TestGame.printed(out, "player +minecraft:wither 60t"));
        assertTrue(TestGame.printed(out, "stopmakemecry:moon_crack"));
    }

    @Test
    void job28_phantomWatcherAlwaysHiddenAndStares() {
        Game game = night();
        // Light 0 is set before the spawn. The watcher stays hidden even then.
        game.light(0);
        Entity watcher = game.spawn("stopmakemecry:phantom_watcher");
        assertTrue(watcher.m_20145_());
        // In the first 299 ticks the stare applies darkness and slowness four times, without
        // wither. Tick 300 adds wither, a whisper and a chat message.
        game.tick(299);
        List<String> out = TestGame.take();
        assertEquals(4, count(out, "player +minecraft:darkness 80t"));
        assertEquals(4, count(out, "player +minecraft:slowness 40t"));
        assertFalse(TestGame.printed(out, "player +minecraft:wither"));
        game.tick(1);
        out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:wither 60t"));
        assertTrue(TestGame.printed(out, "stopmakemecry:whisper"));
        assertTrue(TestGame.printed(out, "Он смотрит на тебя сверху"));
    }

    @Test
    void job29_wraithShowsForThirtyTicksThenBlinksTwelveAway() {
        Game game = night();
        // The wraith is hidden until it attacks. The attack blinds, withers and plays the
        // jumpscare.
        Entity wraith = game.spawn("stopmakemecry:wraith");
        assertTrue(wraith.m_20145_());
        game.attack(index(game, wraith));
        List<String> out = TestGame.take();
        assertTrue(TestGame.printed(out, "player +minecraft:blindness 60t"));
        assertTrue(TestGame.printed(out, "player +minecraft:wither 60t"));
        assertTrue(TestGame.printed(out, "stopmakemecry:jumpscare"));
        // It stays visible and in place for 29 ticks. On the 30th tick it hides and moves to
        // exactly 12 blocks from the player horizontally.
        game.tick(29);
        assertFalse(wraith.m_20145_());
        assertEquals(3.0, wraith.m_20185_());
        game.tick(1);
        assertTrue(wraith.m_20145_());
        assertEquals(12, flatDistance(wraith, game.player), 0.001);
    }

    @Test
    void shadowsWatchersAndWraithsAreGoneByDay() {
        Game game = night();
        // Spawns in list order, and entities() keeps that order. After daybreak only the last
        // three remain: crawler, moon golem and boss, still in order.
        List<Entity> night = List.of("shadow", "phantom_watcher", "wraith", "crawler", "moon_golem", "void_boss")
                .stream().map(id -> game.spawn("stopmakemecry:" + id)).toList();
        game.tick(1);
        assertEquals(6, game.entities().size());
        game.level.setDayTime(1000);
        game.tick(1);
        assertEquals(night.subList(3, 6), game.entities());
        // A wraith spawned by day is gone after one tick, leaving the same three.
        game.spawn("stopmakemecry:wraith");
        game.tick(1);
        assertEquals(3, game.entities().size());
    }

    @Test
    void job30_renderersDrawEachMobWithTextureScaleAndBrightness() {
        Game game = night();
        // Light 0 is set so that only the full-bright flag separates the mobs' lighting. In the
        // expected table, null means the render line must not say full-bright.
        game.light(0);
        for (String id : List.of("shadow", "crawler", "phantom_watcher", "moon_golem", "wraith")) {
            game.spawn("stopmakemecry:" + id);
        }
        Entity boss = game.spawn("stopmakemecry:void_boss");
        game.client.renderFrame();
        List<String> out = TestGame.take();
        String[][] expected = {
            {"shadow.png scale 1.00 1.10 1.00", "full-bright"},
            {"void_boss.png scale 2.00 2.20 2.00", "full-bright"},
            {"crawler.png scale 1.50 0.70 1.50", null},
            {"phantom_watcher.png scale 1.50 1.50 1.50", "full-bright"},
            {"moon_golem.png scale 1.40 1.40 1.40", null},
            {"wraith.png scale 0.90 1.15 0.90", "full-bright"},
        };
        for (String[] e : expected) {
            // Takes the first line naming the texture. If there is none, the empty string fails
            // the [render] prefix check.
            String line = out.stream().filter(l -> l.contains("textures/entity/" + e[0])).findFirst().orElse("");
            assertTrue(line.startsWith("[render]"), "drawn: " + e[0]);
            assertEquals(e[1] != null, line.contains("full-bright"), line);
        }
        // The boss grows with its phase.
        game.hurt(index(game, boss), 300);
        game.tick(1);
        TestGame.take();
        game.client.renderFrame();
        assertTrue(TestGame.printed(TestGame.take(), "void_boss.png scale 2.6"));
    }
}
