// Stand-in for the game: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server's world: its players, its server and its saved data. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Host-only: a level of the server whose saved data lives in the given storage. */
    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    /** Host-only: a player joins this level. */
    public void addPlayer(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /** Host-only. */
    public MinecraftServer server() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** Sends particles to the players; the stand-in draws none. Returns how many were sent. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        // Always 0 here; the game gives the number of players the particles went to.
        return 0;
    }
}
