// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import standin.Host;

/** A player: chat, item cooldowns, the held item ticking; vanilla attributes (health 20). */
public abstract class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        Host.print("[chat] " + message.getString());
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /** isCreative: a survival player here. */
    public boolean m_7500_() { return false; }

    /** tick: effects and cooldowns run down, the held item gets its inventory tick (slot 0, selected). */
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        // Only the main hand ticks; the game ticks every slot.
        ItemStack held = m_21120_(InteractionHand.MAIN_HAND);
        if (!held.m_41619_()) {
            held.getItem().m_6883_(held, m_9236_(), this, 0, true);
        }
    }

    /** Plain: one player tick (the server's player loop calls it once a tick). */
    public void tickPlayer() { m_8119_(); }

    /** die: a player is not removed; it prints the death, loses its effects and gets its health back. */
    @Override
    public void m_6667_(DamageSource source) {
        // Heals at once; the game waits for a respawn.
        Host.print("[death] player died (" + source + "), back at full health");
        clearEffects();
        m_21153_(m_21233_());
    }

    @Override
    protected boolean removeOnDeath() { return false; }

    @Override
    protected int permissionLevel() { return 4; }

    @Override
    public String describe() { return "player"; }
}
