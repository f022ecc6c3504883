/*
 * Tests each custom item's right-click or hit through give, use and hit, matching the printed
 * lines. quietGame switches HorrorEvents off, fixes the day time and stops the daylight cycle, so
 * night-only items behave the same on every tick and the daily crack does not change moon data.
 * use takes the output right before the right-click, so what it returns belongs to that use alone.
 * Used-up items leave "hand: empty", and kept ones still show in hand.
 */
package com.ZenneTix.stopmakemecry.item;

import static com.ZenneTix.stopmakemecry.TestGame.printed;
import static com.ZenneTix.stopmakemecry.TestGame.take;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;

import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class ItemJobsTest {

    @TempDir
    Path world;

    /** A quiet game: HorrorEvents off, day time past the day's crack window and frozen. */
    private Game quietGame(long dayTime) {
        Game game = TestGame.start(world);
        HorrorEvents.eventsEnabled = false;
        game.level.setDayTime(dayTime);
        // With the cycle stopped, tests that tick hundreds of ticks stay at the chosen time of
        // day.
        game.command("/gamerule doDaylightCycle false");
        take();
        return game;
    }

    /** Gives one of the item and right-clicks; returns what was printed by the use. */
    private static List<String> use(Game game, String item) {
        game.give("stopmakemecry:" + item, 1);
        take();
        game.use();
        return take();
    }

    private static long count(List<String> lines, String part) {
        return lines.stream().filter(l -> l.contains(part)).count();
    }

    private static MoonCrackSystem.MoonData moon(Game game) {
        return MoonCrackSystem.getMoonData(game.level);
    }

    @Test
    void job16_shadowTotemSummonsShadowsAndStays() {
        Game game = quietGame(1000);
        List<String> out = use(game, "shadow_totem");
        List<Entity> shadows = game.entities();
        // The world starts empty, so every entity is a summoned shadow: 1 to 3 of them, 4 to 10
        // blocks from the player at the origin. The totem stays in hand.
        assertTrue(shadows.size() >= 1 && shadows.size() <= 3, "shadows: " + shadows.size());
        for (Entity e : shadows) {
            assertTrue(e instanceof ShadowEntity);
            double d = Math.hypot(e.m_20185_(), e.m_20189_());
            assertTrue(d >= 4 && d <= 10, "distance " + d);
        }
        assertTrue(printed(out, "[effect] player +minecraft:blindness 60t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:nausea 120t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:ritual_chant"));
        assertTrue(printed(out, "Они почувствовали твой зов"));
        assertTrue(printed(out, "hand: 1 stopmakemecry:shadow_totem"));
    }

    @Test
    void cooldownRefusesASecondUseUntilItsTicksHavePassed() {
        Game game = quietGame(1000);
        // Each item with its cooldown in ticks. An immediate second use and one at ticks - 1 must
        // be refused. A use at exactly that many ticks must succeed with CONSUME.
        String[][] items = {{"shadow_totem", "400"}, {"void_mirror", "100"}, {"cursed_amulet", "1200"}};
        for (String[] it : items) {
            int ticks = Integer.parseInt(it[1]);
            use(game, it[0]);
            game.use();
            assertTrue(printed(take(), "[use] refused: stopmakemecry:" + it[0] + " is cooling down"), it[0]);
            game.tick(ticks - 1);
            game.use();
            assertTrue(printed(take(), "[use] refused"), it[0] + " before " + ticks);
            game.tick(1);
            game.use();
            List<String> out = take();
            assertFalse(printed(out, "[use] refused"), it[0] + " after " + ticks);
            assertTrue(printed(out, "[use] CONSUME"), it[0]);
        }
    }

    @Test
    void job17_voidCrystalAtNightSummonsTheBoss() {
        Game game = quietGame(14000);
        // At night the crystal spawns the boss at the player's position (0 64 0), targeting the
        // player, and is used up.
        List<String> out = use(game, "void_crystal");
        List<Entity> all = game.entities();
        assertEquals(1, all.size());
        VoidBossEntity boss = (VoidBossEntity) all.get(0);
        assertSame(game.player, boss.m_5448_());
        assertEquals(0.0, boss.m_20185_());
        assertEquals(64.0, boss.m_20186_());
        assertTrue(printed(out, "[effect] player +minecraft:blindness 100t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:nausea 200t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:darkness 300t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:boss_roar at 0 64 0"));
        assertTrue(printed(out, "ПУСТОТА РАЗБУДИЛА ЕГО"));
        assertTrue(printed(out, "hand: empty"));
    }

    @Test
    void voidCrystalByDayIsRefusedWithNothingUsed() {
        Game game = quietGame(6000);
        // At 6000 (day) the use fails with a wait-for-night message. The crystal stays in hand and
        // no entity, effect or sound appears.
        List<String> out = use(game, "void_crystal");
        assertTrue(printed(out, "Жди ночи"));
        assertTrue(printed(out, "[use] FAIL, hand: 1 stopmakemecry:void_crystal"));
        assertTrue(game.entities().isEmpty());
        assertFalse(printed(out, "[effect]"));
        assertFalse(printed(out, "[sound]"));
        assertFalse(printed(out, "ПУСТОТА"));
    }

    @Test
    void job18_ritualTotemAddsThreeCracks() {
        Game game = quietGame(1000);
        // 3 cracks from 0 are not yet enough to make the world dying.
        List<String> out = use(game, "ritual_totem");
        assertEquals(3, moon(game).moonCracks);
        assertFalse(moon(game).worldDying);
        assertTrue(printed(out, "[effect] player +minecraft:blindness 80t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:nausea 200t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:wither 100t amp 1"));
        assertTrue(printed(out, "[sound] stopmakemecry:ritual_chant at 0 64 0"));
        assertTrue(printed(out, "РИТУАЛ ТЬМЫ СВЕРШИЛСЯ"));
        assertTrue(printed(out, "Трещин луны: 3/10"));
        assertTrue(printed(out, "hand: empty"));
    }

    @Test
    void ritualTotemClampsAtTenAndSetsDying() {
        Game game = quietGame(1000);
        // 9 + 3 is held at 10, which sets worldDying. A second totem leaves it at 10.
        game.command("/SMMC moon 9");
        List<String> out = use(game, "ritual_totem");
        assertEquals(10, moon(game).moonCracks);
        assertTrue(moon(game).worldDying);
        assertTrue(printed(out, "Трещин луны: 10/10"));
        use(game, "ritual_totem");
        assertEquals(10, moon(game).moonCracks);
        assertTrue(moon(game).worldDying);
    }

    @Test
    void job19_shadowEssenceGivesItsEffectsAndIsUsedUp() {
        Game game = quietGame(1000);
        List<String> out = use(game, "shadow_essence");
        assertTrue(printed(out, "[effect] player +minecraft:night_vision 2400t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:invisibility 600t amp 0"));
        assertTrue(printed(out, "[effect] player +minecraft:strength 400t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:speed 400t amp 1"));
        assertTrue(printed(out, "[effect] player +minecraft:hunger 200t amp 4"));
        assertTrue(printed(out, "[effect] player +minecraft:nausea 80t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:ritual_chant"));
        assertTrue(printed(out, "Тьма течёт сквозь тебя"));
        assertTrue(printed(out, "hand: empty"));
    }

    @Test
    void job20_cursedAmuletBlessesOrCursesAndCoolsDown() {
        Game game = quietGame(1000);
        // Exactly one of the two fate messages appears. The amulet stays in hand and goes on
        // cooldown.
        List<String> out = use(game, "cursed_amulet");
        assertEquals(1, count(out, "Амулет благоволит") + count(out, "Амулет гневается"));
        assertTrue(printed(out, "[sound] stopmakemecry:ritual_chant"));
        assertTrue(printed(out, "hand: 1 stopmakemecry:cursed_amulet"));
        assertTrue(game.player.m_36335_().isOnCooldown(
                game.player.m_21120_(net.minecraft.world.InteractionHand.MAIN_HAND).getItem()));
    }

    @Test
    void amuletReachesBothFatesAndNeverMixesThem() {
        Game game = quietGame(1000);
        // Given once. Each of the 60 uses is followed by 1200 ticks, the amulet's cooldown, so no
        // use is refused.
        game.give("stopmakemecry:cursed_amulet", 1);
        int blessings = 0;
        int curses = 0;
        for (int i = 0; i < 60; i++) {
            take();
            game.use();
            List<String> out = take();
            boolean blessed = printed(out, "Амулет благоволит");
            boolean cursed = printed(out, "Амулет гневается");
            assertTrue(blessed != cursed, "exactly one fate a use");
            // Each fate's effects come with its message and never with the other.
            assertEquals(blessed, printed(out, "+minecraft:resistance 1200t amp 1"));
            assertEquals(blessed, printed(out, "+minecraft:luck 1200t amp 0"));
            assertEquals(cursed, printed(out, "+minecraft:blindness 100t amp 0"));
            assertEquals(cursed, printed(out, "+minecraft:unluck 600t amp 0"));
            if (blessed) blessings++; else curses++;
            game.tick(1200);
        }
        // (2/3)^60 and (1/3)^60: either fate missing is out of the question.
        assertTrue(blessings > 0 && curses > 0, blessings + " / " + curses);
    }

    @Test
    void job21_voidMirrorShowsTheMoonAndWorld() {
        Game game = quietGame(1000);
        game.command("/SMMC moon 3");
        List<String> out = use(game, "void_mirror");
        // With 3 cracks the bar shows three filled cells, seven empty ones and then 3/10. The
        // world is still alive with darkness 0/20, and exactly one of the five visions is printed.
        assertTrue(printed(out, "Луна:  §d§4█§4█§4█§8░§8░§8░§8░§8░§8░§8░ §d3/10"));
        assertTrue(printed(out, "ЖИВЁТ"));
        assertTrue(printed(out, "Тьма:  §20/20"));
        String[] visions = {"сквозь стекло", "Отражение моргнуло", "За твоей спиной",
                "улыбается не так", "Пустота видит тебя"};
        int seen = 0;
        for (String v : visions) seen += count(out, v);
        assertEquals(1, seen);
        assertTrue(printed(out, "[effect] player +minecraft:nausea 60t amp 0"));
        assertTrue(printed(out, "[sound] stopmakemecry:whisper at 0 64 0"));
        assertTrue(printed(out, "hand: 1 stopmakemecry:void_mirror"));
        // A dying world with decay shows so.
        game.command("/SMMC infection 12");
        game.tick(100);
        take();
        game.use();
        out = take();
        assertTrue(printed(out, "УМИРАЕТ"));
        assertTrue(printed(out, "Тьма:  §212/20"));
    }

    @Test
    void job22_moonBladeHitMarksTheTarget() {
        Game game = quietGame(1000);
        game.spawn("stopmakemecry:crawler");
        game.give("stopmakemecry:moon_blade", 1);
        take();
        // The crawler sits at index 0 and at 3 64 0, where the hit's sound plays. The hit marks it
        // with darkness, poison and slowness.
        game.hit(0);
        List<String> out = take();
        assertTrue(printed(out, "[effect] stopmakemecry:crawler"));
        assertTrue(printed(out, "+minecraft:darkness 120t amp 0"));
        assertTrue(printed(out, "+minecraft:poison 60t amp 0"));
        assertTrue(printed(out, "+minecraft:slowness 60t amp 1"));
        assertTrue(printed(out, "[sound] stopmakemecry:shadow_step at 3 64 0"));
    }

    @Test
    void moonBladeRegeneratesOnlyOnAKillAndSeesOnlyAtNight() {
        Game game = quietGame(1000);
        game.spawn("stopmakemecry:crawler");
        game.give("stopmakemecry:moon_blade", 1);
        take();
        game.hit(0); // 30 -> 21: no kill
        assertFalse(printed(take(), "[effect] player"));
        // 20 damage leaves the crawler at 1, so the next blade hit kills it and grants
        // regeneration.
        game.hurt(0, 20);
        take();
        game.hit(0); // the kill
        assertTrue(printed(take(), "[effect] player +minecraft:regeneration 100t amp 1"));
        // Held by day: no night vision; at night: night vision.
        game.tick(200);
        assertFalse(printed(take(), "night_vision"));
        game.level.setDayTime(14000);
        game.tick(1);
        // over 200 ticks, so the client shows it steady
        assertTrue(printed(take(), "[effect] player +minecraft:night_vision 220t amp 0"));
    }

    @Test
    void job23_everyCustomItemHasItsTooltip() {
        Game game = quietGame(1000);
        String[][] expected = {
                {"shadow_totem", "ПКМ — призвать 1-3 тени"},
                {"void_crystal", "Работает только ночью"},
                {"ritual_totem", "Тотем Лунного Ритуала"},
                {"shadow_essence", "ПКМ — выпить"},
                {"cursed_amulet", "КД: 60 секунд"},
                {"void_mirror", "Зеркало Пустоты"},
                {"moon_blade", "При убийстве: Регенерация"},
                {"moon_shard", "Осколок треснувшей луны"}};
        // Each item is given, and the tooltip lines must contain its listed text.
        for (String[] e : expected) {
            game.give("stopmakemecry:" + e[0], 1);
            assertTrue(game.tooltip().stream().anyMatch(l -> l.contains(e[1])), e[0]);
        }
        // The moon shard does nothing else: a right-click passes with nothing happening.
        List<String> out = use(game, "moon_shard");
        assertEquals(List.of("[use] PASS, hand: 1 stopmakemecry:moon_shard"), out);
    }
}
