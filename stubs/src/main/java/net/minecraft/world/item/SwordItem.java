// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

/** A sword: the given damage plus the tier's bonus. */
public class SwordItem extends Item {
    private final float damage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        this.damage = attackDamage + tier.attackDamageBonus();
    }

    /** Every hit with a sword counts. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // True without wearing the sword down, unlike the game.
        return true;
    }

    /** Host-only: the tier's bonus + the constructor's damage. */
    public float getDamage() { return damage; }
}
