/*
 * Plays the mod's blocks in a live game and checks what they print and store: the cursed altar's
 * totem, crystal and fallback branches, the moon decay, soul moss and shadow web acting on whoever
 * stands on or in them, and the void torch's need for support. Every test starts from quietGame,
 * then places blocks, gives items or ticks. It clears the log with take just before the step under
 * test, matches only that step's printed lines, and reads the counters back through
 * MoonCrackSystem.getMoonData.
 */
package com.ZenneTix.stopmakemecry.block;

import static com.ZenneTix.stopmakemecry.TestGame.printed;
import static com.ZenneTix.stopmakemecry.TestGame.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class BlockJobsTest {

    /**
     * JUnit hands each test a new empty folder, so every game builds a fresh world with no moon
     * data from an earlier test.
     */
    @TempDir
    Path world;

    /** A quiet game: HorrorEvents off, day time past the day's crack window and frozen. */
    private Game quietGame() {
        Game game = TestGame.start(world);
        // Switched off after start, which turns every switch on, so HorrorEvents' own lines cannot
        // mix into the effects and sounds these tests match.
        HorrorEvents.eventsEnabled = false;
        game.level.setDayTime(1000);
        // With the cycle off the time stays at 1000 through the 3000-tick runs below, so the moon
        // counters move only through the altar and commands.
        game.command("/gamerule doDaylightCycle false");
        // Drops the setup lines so a test's first take holds only its own output.
        take();
        return game;
    }

    private static MoonCrackSystem.MoonData moon(Game game) {
        return MoonCrackSystem.getMoonData(game.level);
    }

    @Test
    void job13_cursedAltarTakesRitualTotemForTwoCracks() {
        Game game = quietGame();
        game.place("stopmakemecry:cursed_altar", 2, 64, 0);
        game.give("stopmakemecry:ritual_totem", 1);
        take();
        game.click(2, 64, 0);
        List<String> out = take();
        // One totem adds two cracks, 0 + 2 = 2, still below ten, so the world is not yet dying.
        assertEquals(2, moon(game).moonCracks);
        assertFalse(moon(game).worldDying);
        assertTrue(printed(out, "[effect] player +minecraft:strength 1200t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:resistance 1200t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:night_vision 1200t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:ritual_chant at 2 64 0"));
        assertTrue(printed(out, "[chat]"));
        // An empty hand after the click shows the single totem was used up.
        assertTrue(printed(out, "[click] CONSUME, hand: empty"));
    }

    @Test
    void altarTotemClampsAtTenAndSetsDying() {
        Game game = quietGame();
        game.place("stopmakemecry:cursed_altar", 2, 64, 0);
        // Nine plus a totem's two would be 11; the asserts below show the count is held at 10 and
        // that reaching 10 sets worldDying.
        game.command("/SMMC moon 9");
        game.give("stopmakemecry:ritual_totem", 1);
        game.click(2, 64, 0);
        assertEquals(10, moon(game).moonCracks);
        assertTrue(moon(game).worldDying);
        // At 10 another totem keeps 10 (and is still taken).
        game.give("stopmakemecry:ritual_totem", 1);
        take();
        game.click(2, 64, 0);
        assertEquals(10, moon(game).moonCracks);
        assertTrue(printed(take(), "[click] CONSUME, hand: empty"));
    }

    @Test
    void altarCrystalAndOtherItemBranches() {
        Game game = quietGame();
        game.place("stopmakemecry:cursed_altar", 2, 64, 0);
        // Non-zero counters let the fallback branch's "4/10" and "7/20" lines be told apart from
        // defaults, and show the crystal leaves both alone.
        game.command("/SMMC moon 4");
        game.command("/SMMC infection 7");
        // Void crystal: used up, roar and the hint; no moon change, none of the totem's effects.
        game.give("stopmakemecry:void_crystal", 1);
        take();
        game.click(2, 64, 0);
        List<String> out = take();
        assertTrue(printed(out, "[sound] stopmakemecry:boss_roar at 2 64 0"));
        // The boss hint is printed in both the lower-case and the upper-case command form.
        assertTrue(printed(out, "/smmc boss"));
        assertTrue(printed(out, "/SMMC boss"));
        assertTrue(printed(out, "[click] CONSUME, hand: empty"));
        assertFalse(printed(out, "[effect]"));
        assertFalse(printed(out, "ritual_chant"));
        assertEquals(4, moon(game).moonCracks);
        assertEquals(7, moon(game).decayLevel);
        // Anything else (here moon shards, then an empty hand): the counters, nothing taken.
        game.give("stopmakemecry:moon_shard", 3);
        take();
        game.click(2, 64, 0);
        out = take();
        assertTrue(printed(out, "4/10"));
        assertTrue(printed(out, "7/20"));
        assertTrue(printed(out, "[sound] stopmakemecry:horror_ambient at 2 64 0"));
        // SUCCESS with the three shards still in hand: this branch reports and plays the ambient
        // sound but takes nothing.
        assertTrue(printed(out, "[click] SUCCESS, hand: 3 stopmakemecry:moon_shard"));
        assertFalse(printed(out, "[effect]"));
        game.give("stopmakemecry:moon_shard", 1).m_41774_(1);
        take();
        game.click(2, 64, 0);
        out = take();
        assertTrue(printed(out, "4/10"));
        assertTrue(printed(out, "[click] SUCCESS, hand: empty"));
        assertEquals(4, moon(game).moonCracks);
        assertEquals(7, moon(game).decayLevel);
    }

    @Test
    void job14_decayMossAndWebAffectWhoStepsOrStands() {
        Game game = quietGame();
        // Moon decay under the player.
        game.place("stopmakemecry:moon_decay", 0, 63, 0);
        take();
        // A single tick is enough: the decay applies poison, wither and slowness on the first tick
        // the player stands over it.
        game.tick(1);
        List<String> out = take();
        assertTrue(printed(out, "[effect] player +minecraft:poison 60t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:wither 40t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:slowness 40t amp 1"));
        // Soul moss under the player: now and then (1 in 60) weakness, slowness and a whisper.
        game.place("stopmakemecry:soul_moss", 0, 63, 0);
        game.tick(100); // the decay's effects run out
        take();
        // 3000 ticks give the moss's occasional roll many tries, so weakness, slowness and the
        // whisper all show up in one run.
        game.tick(3000);
        out = take();
        assertTrue(printed(out, "[effect] player +minecraft:weakness 60t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:slowness 40t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:whisper at 0 63 0"));
        // Shadow web where the player stands: stuck, slowness IV, weakness, now and then a step.
        game.tp(10, 64, 0);
        game.tick(100); // the moss's effects run out
        // The web goes in the block the player occupies, not under it as the decay and moss do.
        game.place("stopmakemecry:shadow_web", 10, 64, 0);
        take();
        game.tick(3000);
        out = take();
        // The web sets the stuck-speed multiplier to 0.1, 0.01 for y, and 0.1, cutting vertical
        // movement hardest.
        Vec3 stuck = game.player.stuckSpeedMultiplier;
        assertEquals(0.1, stuck.f_82479_);
        assertEquals(0.01, stuck.y);
        assertEquals(0.1, stuck.f_82481_);
        assertTrue(printed(out, "[effect] player +minecraft:slowness 30t amp 3"));
        assertTrue(printed(out, "[effect] player +minecraft:weakness 30t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:shadow_step at 10 64 0"));
    }

    @Test
    void decayHurtsMobsButMossNeverDoes() {
        Game game = quietGame();
        Entity crawler = game.spawn("stopmakemecry:crawler"); // at 3 64 0
        // Moss right under the crawler must print no effect and no whisper over 3000 ticks,
        // showing it leaves the mob alone.
        game.place("stopmakemecry:soul_moss", 3, 63, 0);
        take();
        game.tick(3000);
        List<String> out = take();
        assertFalse(printed(out, "[effect]"));
        assertFalse(printed(out, "whisper"));
        game.place("stopmakemecry:moon_decay", 3, 63, 0);
        take();
        game.tick(1);
        out = take();
        // The decay's poison line starts with the crawler's id, and no player line appears since
        // the player stands at 0 64 0, away from it.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[effect] stopmakemecry:crawler")
                && l.contains("+minecraft:poison 60t amp 1")));
        assertFalse(printed(out, "[effect] player"));
        assertTrue(crawler.m_6084_());
    }

    @Test
    void job15_voidTorchNeedsSupportAndGoesWithIt() {
        Game game = quietGame();
        // At y 65 the block below is air, so placing fails; y 64 sits on the ground at y 63.
        assertFalse(game.place("stopmakemecry:void_torch", 5, 65, 0)); // on air
        assertTrue(game.place("stopmakemecry:void_torch", 5, 64, 0));
        take();
        // Removing the support at y 63 takes the torch with it, logged as the torch's position
        // turning to air.
        game.breakBlock(5, 63, 0);
        assertTrue(printed(take(), "[block] 5 64 0 -> minecraft:air"));
        assertNull(blockId(game, 5, 64, 0));
    }

    @Test
    void voidTorchWantsCentreSupportAndStaysWhileItHasIt() {
        Game game = quietGame();
        assertTrue(game.place("stopmakemecry:void_torch", 5, 64, 0));
        // The torch's own top (a thin column, 10 pixels high) supports nothing.
        assertFalse(game.place("stopmakemecry:void_torch", 5, 65, 0));
        // A neighbour changing while the support stays leaves the torch standing.
        game.place("stopmakemecry:moon_stone", 6, 64, 0);
        game.breakBlock(6, 64, 0);
        // Breaking the air above, where the second torch was refused, is another neighbour update
        // the torch must survive.
        game.breakBlock(5, 65, 0);
        assertEquals("stopmakemecry:void_torch", blockId(game, 5, 64, 0));
    }

    /** The block's id there, or null for air. */
    private static String blockId(Game game, int x, int y, int z) {
        // Looks the block found there up in the Forge block registry and turns the key into text;
        // air maps to null so callers can assert absence directly.
        var block = game.level.m_8055_(new net.minecraft.core.BlockPos(x, y, z)).getBlock();
        String id = String.valueOf(net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(block));
        return id.equals("minecraft:air") ? null : id;
    }
}
