// Stand-in for the game: only what this mod calls.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of the world: its time and light follow the server's overworld. */
public class ClientLevel extends Level {
    private final ServerLevel following;
    private Player player;

    /** Host-only: a client copy of that server level. */
    public ClientLevel(ServerLevel following) {
        super(true);
        this.following = following;
    }

    @Override
    public long m_46468_() {
        return following.m_46468_();
    }

    @Override
    public long m_46467_() {
        return following.m_46467_();
    }

    @Override
    public int m_46803_(BlockPos pos) {
        return following.m_46803_(pos);
    }

    @Override
    public List<? extends Player> m_6907_() {
        // Only the local player; the game lists every loaded player.
        return player == null ? List.of() : List.of(player);
    }

    /** Host-only: the local player joins this level. */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
