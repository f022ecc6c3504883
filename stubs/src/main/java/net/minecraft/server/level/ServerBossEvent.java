// Stand-in for the game: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

import standin.Host;

/**
 * A boss bar the server shows to some players. Prints a line when a player is added or removed,
 * when it is cleared, and when its progress moves by 5% or more while someone sees it.
 */
public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();
    private boolean visible = true;
    private float printedProgress = 1.0f;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    @Override
    public void m_142711_(float progress) {
        super.m_142711_(progress);
        if (!players.isEmpty() && visible && Math.abs(progress - printedProgress) >= 0.05f) {
            printedProgress = progress;
            Host.print("[bossbar] " + name.getString() + " " + Math.round(progress * 100) + "%");
        }
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) {
        if (players.contains(player)) return;
        players.add(player);
        printedProgress = progress;
        Host.print("[bossbar] " + name.getString() + " shown to " + player.describe()
                + " (" + Math.round(progress * 100) + "%)");
    }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) {
        if (players.remove(player)) {
            Host.print("[bossbar] " + name.getString() + " hidden from " + player.describe());
        }
    }

    /** removeAllPlayers */
    public void m_7706_() {
        players.clear();
        Host.print("[bossbar] " + name.getString() + " cleared");
    }

    /** setVisible */
    public void m_8321_(boolean visible) { this.visible = visible; }
}
