// Stand-in for the game: only what this mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Who runs a command: an entity (or the console when null), its level and permission level. */
public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(Entity entity, ServerLevel level, int permission) {
        this.entity = entity;
        this.level = level;
        this.permission = permission;
    }

    /** Whether the source has at least that permission level. */
    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    /** The entity running the command, or null. */
    public Entity m_81373_() {
        return entity;
    }

    public MinecraftServer m_81377_() {
        return level == null ? null : level.m_7654_();
    }

    /** Feedback: to the source's player as chat, else printed as console feedback. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here; the game also informs operators when it is true.
        Component text = message.get();
        if (entity instanceof Player player) {
            player.m_213846_(text);
        } else {
            standin.Host.print("[feedback] " + text.getString());
        }
    }

    /** A failure message. */
    public void m_81352_(Component message) {
        standin.Host.print("[error] " + message.getString());
    }
}
