// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level;

/** A world that can be read and changed. */
public interface LevelAccessor extends LevelReader {
}
