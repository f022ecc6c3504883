// Stand-in for the game: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** The player on the client: it stands where the server's player stands and shows chat (Player.m_213846_ prints it). */
public class LocalPlayer extends Player {
    /** connection */
    public final ClientPacketListener f_108617_;

    /** Host-only. */
    public LocalPlayer(ClientLevel level, ClientPacketListener connection, ServerPlayer following) {
        super(level);
        this.f_108617_ = connection;
        m_7678_(following.m_20185_(), following.m_20186_(), following.m_20189_(), following.m_146908_(), following.xRot());
    }
}
