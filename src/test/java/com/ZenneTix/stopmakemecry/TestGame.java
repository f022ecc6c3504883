package com.ZenneTix.stopmakemecry;

import java.nio.file.Path;
import java.util.List;

import com.ZenneTix.stopmakemecry.events.HorrorEvents;

import standin.Game;
import standin.Host;

/**
 * Starts the mod the way the console does: the loader reads mods.toml, then a flat world in the
 * given folder with one player, and the client. The lines the game prints are read from Host.LOG.
 */
public final class TestGame {
    private TestGame() {}

    /**
     * The switches are static and outlive a test within one JVM, so each is forced back on here;
     * otherwise a test that turns one off would change the next.
     */
    public static Game start(Path folder) {
        Host.echo = false;
        // Host.LOG is shared the same way; clearing it first means take() and printed() see only
        // this game's lines.
        Host.LOG.clear();
        HorrorEvents.eventsEnabled = true;
        HorrorEvents.jumpscareEnabled = true;
        HorrorEvents.shadowSpawnEnabled = true;
        HorrorEvents.effectsEnabled = true;
        HorrorEvents.messagesEnabled = true;
        HorrorEvents.crawlerSpawnEnabled = true;
        return Game.start(folder);
    }

    /** The lines printed since the log held mark lines. */
    public static List<String> since(int mark) {
        // mark must lie between 0 and the log's size; a mark taken before a take() or start()
        // clears the log is out of range and subList throws.
        return List.copyOf(Host.LOG.subList(mark, Host.LOG.size()));
    }

    /** The lines printed since the last clear, then clears the log. */
    public static List<String> take() {
        List<String> out = List.copyOf(Host.LOG);
        Host.LOG.clear();
        return out;
    }

    public static boolean printed(List<String> lines, String part) {
        return lines.stream().anyMatch(l -> l.contains(part));
    }
}
