// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Anything blocks can be read from. */
public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
}
