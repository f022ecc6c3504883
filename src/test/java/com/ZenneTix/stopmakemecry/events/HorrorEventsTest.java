/*
 * Exercises the random horror events, which depend on darkness, night and health. Each check runs
 * thousands of player ticks pinned to one game time and one day time, then looks at what kinds of
 * output appeared. evaluate fixes game time so every tick lands on a 20-tick beat but never on the
 * 900 beat of the night spawns. Commands switch parts on and off; light and health decide which
 * parts can fire; flashDrawn renders frames to detect the client's white flash. The outcomes are
 * random, so each assertion only asks whether a part appears somewhere over many ticks, or never
 * at all.
 */
package com.ZenneTix.stopmakemecry.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.ZenneTix.stopmakemecry.TestGame;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class HorrorEventsTest {

    /**
     * Day times that fall inside night and inside day.
     */
    static final long NIGHT = 14000, DAY = 1000;

    @TempDir
    Path world;

    /** n player ticks on the 20-tick beat (off the night spawns' 900) at that day time and light. */
    private static List<String> evaluate(Game game, int n, long dayTime, int light) {
        // Light is set and earlier output taken once. Inside the loop the times are set one below
        // the target before every tick, because the tick moves them on by one. Every tick
        // therefore runs at game time 20 and the given day time.
        game.light(light);
        TestGame.take();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            game.level.setGameTime(19);
            game.level.setDayTime(dayTime - 1);
            game.tick(1);
            out.addAll(TestGame.take());
        }
        return out;
    }

    /** Frames until any flash has run out; whether one drew it. */
    private static boolean flashDrawn(Game game) {
        // Renders 40 frames and reports whether any of them filled the whole screen with a colour
        // ending in FFFFFF. The tests also call it only to let a pending flash run out before they
        // start counting.
        boolean drawn = false;
        for (int i = 0; i < 40; i++) {
            game.client.renderFrame();
            drawn |= TestGame.take().stream().anyMatch(l -> l.startsWith("[fill] full screen #") && l.endsWith("FFFFFF"));
        }
        return drawn;
    }

    private static boolean has(List<String> out, String... parts) {
        return out.stream().anyMatch(l -> {
            for (String p : parts) if (!l.contains(p)) return false;
            return true;
        });
    }

    /**
     * Line prefixes of the four output kinds the events can produce. A silenced run must show none
     * of them.
     */
    private static final String[] OUTPUT = {"[chat]", "[sound]", "[effect]", "[spawn]"};

    @Test
    void job10_atNightInTheDarkEveryPartHappens() {
        Game game = TestGame.start(world);
        // Health 5 is under 6, which lets the heartbeat play.
        game.player.m_21153_(5f);
        game.player.m_7678_(0, 64, 0, 90, 0); // facing -x (yaw 90)
        flashDrawn(game); // another test's flash runs out
        // 6000 ticks give every random part a chance to fire at least once.
        List<String> out = evaluate(game, 6000, NIGHT, 0);
        assertTrue(has(out, "[chat]", "Ты не один здесь."), "atmosphere message");
        assertTrue(has(out, "stopmakemecry:jumpscare", "vol=1 pitch=0.6") && has(out, "+minecraft:blindness 60t")
                && has(out, "+minecraft:nausea 120t"), "jumpscare sound and effects");
        assertTrue(List.of("NULL NULL", "CANNOT FIND PLAYER", "НЕ ОГЛЯДЫВАЙСЯ", "СМЕРТЬ ЗАГРУЖАЕТСЯ",
                "ОН СЧИТАЕТ ТВОИ ВДОХИ").stream().anyMatch(m -> has(out, m)), "jumpscare message");
        assertTrue(flashDrawn(game), "the client's flash");
        assertTrue(has(out, "stopmakemecry:jumpscare_", "vol=0.7"), "ambient scream");
        assertTrue(has(out, "[spawn] stopmakemecry:shadow"), "shadow");
        // The player faces -x, so each shadow left in the world must have x > 0, behind the
        // player.
        assertTrue(game.entities().stream().filter(e -> e instanceof ShadowEntity).allMatch(e -> e.m_20185_() > 0), "behind");
        assertTrue(has(out, "stopmakemecry:void_drone"), "ambient sound");
        assertTrue(has(out, "+minecraft:weakness 100t") && has(out, "+minecraft:slowness 60t")
                && has(out, "+minecraft:nausea 60t") && has(out, "+minecraft:darkness 80t"), "effects");
        assertTrue(has(out, "stopmakemecry:heartbeat", "vol=1 pitch=0.6"), "heartbeat");
        assertTrue(has(out, "stopmakemecry:whisper", "vol=0.6") && has(out, "[chat] §8§o..."), "whisper");
        assertTrue(has(out, "stopmakemecry:knock", "vol=0.8"), "knock");
        assertTrue(has(out, "stopmakemecry:choir", "vol=0.5 pitch=0.5"), "choir");
    }

    @Test
    void eventsFalseSilencesEverything() {
        Game game = TestGame.start(world);
        game.command("/SMMC events false");
        game.player.m_21153_(5f);
        flashDrawn(game);
        List<String> out = evaluate(game, 3000, NIGHT, 0);
        for (String kind : OUTPUT) assertFalse(has(out, kind), kind);
        assertFalse(flashDrawn(game));
    }

    @Test
    void eachSwitchSilencesItsPart() {
        Game game = TestGame.start(world);
        game.player.m_21153_(5f);
        // Each round turns one switch off and the previous one back on, so exactly one part is
        // silent at a time while the others must still appear.
        game.command("/SMMC messages false");
        List<String> out = evaluate(game, 2000, NIGHT, 0);
        assertFalse(has(out, "[chat]"), "messages off");
        assertTrue(has(out, "[effect]") && has(out, "[spawn]"), "the rest goes on");

        game.command("/SMMC messages true");
        game.command("/SMMC effects false");
        out = evaluate(game, 2000, NIGHT, 0);
        assertFalse(has(out, "[effect]"), "effects off");
        // The heartbeat at vol 1 and pitch 0.6 stops with effects.
        assertFalse(has(out, "stopmakemecry:heartbeat", "vol=1 pitch=0.6"), "effects off: no heartbeat");
        assertTrue(has(out, "[chat]") && has(out, "stopmakemecry:jumpscare"), "the rest goes on");

        game.command("/SMMC effects true");
        game.command("/SMMC screamers false");
        flashDrawn(game);
        out = evaluate(game, 2000, NIGHT, 0);
        assertFalse(has(out, "stopmakemecry:jumpscare"), "screamers off");
        // The client flash stops along with the screamers.
        assertFalse(flashDrawn(game), "screamers off: no flash");
        assertTrue(has(out, "[effect]") && has(out, "[chat]"), "the rest goes on");

        game.command("/SMMC screamers true");
        game.command("/SMMC shadows false");
        out = evaluate(game, 2000, NIGHT, 0);
        assertFalse(has(out, "[spawn]"), "shadows off");
        assertTrue(has(out, "stopmakemecry:jumpscare"), "the rest goes on");
    }

    @Test
    void lightAndNightGateTheParts() {
        Game game = TestGame.start(world);
        // by day in full light at full health: nothing
        List<String> out = evaluate(game, 3000, DAY, 15);
        for (String kind : OUTPUT) assertFalse(has(out, kind), kind);
        // under 6 health the heartbeat comes even so
        game.player.m_21153_(5f);
        // At health 5 the heartbeat fires even by day in full light. Health goes back to 20
        // afterwards so later checks start from full health again.
        assertTrue(has(evaluate(game, 1000, DAY, 15), "stopmakemecry:heartbeat"));
        game.player.m_21153_(20f);
        // by day in the dark: the dark parts only, none of the night's
        out = evaluate(game, 3000, DAY, 0);
        // In the dark by day the jumpscare sound still comes. Shadows, screams, knocks, choir,
        // drone and whispers need night.
        assertTrue(has(out, "stopmakemecry:jumpscare", "vol=1 pitch=0.6"));
        assertFalse(has(out, "[spawn]") || has(out, "vol=0.7") || has(out, "knock") || has(out, "choir")
                || has(out, "void_drone") || has(out, "§8§o..."), "no night parts by day");
        // at night at light 4: dark but not very dark, no jumpscare, shadow or darkness
        out = evaluate(game, 3000, NIGHT, 4);
        assertTrue(has(out, "Ты не один здесь."));
        assertFalse(has(out, "vol=1 pitch=0.6") || has(out, "[spawn]") || has(out, "darkness"));
        // at light 8 not even dark: no atmosphere messages, no weakness
        out = evaluate(game, 3000, NIGHT, 8);
        assertFalse(has(out, "⚠ Ты") || has(out, "weakness") || has(out, "blindness"));
    }
}
