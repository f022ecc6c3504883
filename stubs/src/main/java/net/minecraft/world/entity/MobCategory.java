// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity;

/**
 * Only two of the game's categories.
 */
public enum MobCategory {
    MONSTER,
    /** Plain: the player's category. */
    MISC
}
