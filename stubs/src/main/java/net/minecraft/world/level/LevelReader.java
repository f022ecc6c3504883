// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level;

/** A readable world. */
public interface LevelReader extends BlockGetter {
}
