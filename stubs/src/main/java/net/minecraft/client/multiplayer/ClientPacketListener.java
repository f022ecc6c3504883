// Stand-in for the game: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;

import standin.Host;

/** The client's connection; here it hands commands straight to the integrated server. */
public class ClientPacketListener {
    private final MinecraftServer server;

    /** Host-only. */
    public ClientPacketListener(MinecraftServer server) {
        this.server = server;
    }

    /** sendCommand (without '/'): runs on the server as the server's player. */
    public void m_246979_(String command) {
        Host.print("[client sends] /" + command);
        server.runCommand(command, server.getPlayer().commandSource());
    }
}
