// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

/**
 * Only DIAMOND of the game's tiers.
 */
public enum Tiers implements Tier {
    DIAMOND(3.0f);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) {
        this.attackDamageBonus = attackDamageBonus;
    }

    @Override
    public float attackDamageBonus() { return attackDamageBonus; }
}
