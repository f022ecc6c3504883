// Stand-in for the game: only what this mod calls.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/** The server running inside the client for a single-player world. */
public class IntegratedServer extends MinecraftServer {
    /** Host-only: opens (or creates) the world in that folder. */
    public IntegratedServer(Path worldFolder) {
        super(worldFolder);
    }
}
