// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** A block in the world. The mod's blocks have no properties, so each block has one state. */
public class BlockState {
    private final Block block;

    /** Host-only: made once per block (its default state). */
    public BlockState(Block block) {
        this.block = block;
    }

    /** Whether this is a state of the given block. */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_60795_() {
        return block.isAirBlock();
    }

    /** Solid: a block entities stand on. */
    public boolean m_280296_() {
        return !block.isAirBlock() && block.hasCollision();
    }

    /** Host-only. */
    public Block getBlock() { return block; }

    @Override
    public String toString() { return block.id(); }
}
