// Stand-in for the game: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** The level's damage source factory (Level.m_269111_). */
public class DamageSources {
    public DamageSources() {}

    /** The blast the void boss deals: (direct entity, causing entity). */
    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource("explosion", direct, causing);
    }

    /** Plain: a mob's melee hit (Mob.m_7327_). */
    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    /** playerAttack: a player's hit. */
    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }


    /** Damage with no entity behind it (the console's hurt). */
    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

}
