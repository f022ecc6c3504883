// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

/** A tool material. */
public interface Tier {
    /** Host-only: extra damage of weapons made of it. */
    float attackDamageBonus();
}
