// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

/**
 * The game also has EPIC.
 */
public enum Rarity {
    COMMON, UNCOMMON, RARE
}
