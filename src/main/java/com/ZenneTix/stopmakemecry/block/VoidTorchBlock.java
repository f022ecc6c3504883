/*
 * Small block with a fixed narrow shape that stays only while the m_7898_ check passes. Whenever
 * m_7417_ runs and that check fails, it returns the default state of Blocks.f_50016_ in place of
 * this block.
 */
package com.ZenneTix.stopmakemecry.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoidTorchBlock extends Block {

    public VoidTorchBlock(BlockBehaviour.Properties props) { super(props); }

    /**
     * Corners 6,0,6 and 10,10,10: 4 units across on x and z, centred between 6 and 10, and 10
     * units tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(6, 0, 6, 10, 10, 10);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level,
                               BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Tests the position given by pos.m_7495_() on its Direction.UP face.
        return Block.m_49863_(level, pos.m_7495_(), Direction.UP);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState adj,
                               LevelAccessor level, BlockPos pos, BlockPos adjPos) {
        return m_7898_(state, level, pos)
                ? super.m_7417_(state, dir, adj, level, pos, adjPos)
                : Blocks.f_50016_.m_49966_();
    }
}
