// Stand-in for the game: only what this mod calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** The server's player. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
