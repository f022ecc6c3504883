// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A block type. */
public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** A box in pixels (0 to 16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    /**
     * Whether the block at pos holds up something standing at the centre of its face on side dir:
     * a solid block whose outline covers that face's centre.
     */
    public static boolean m_49863_(LevelReader level, BlockPos pos, Direction dir) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_280296_()) return false;
        VoxelShape s = state.getBlock().m_5940_(state, level, pos, CollisionContext.EMPTY);
        boolean x = s.minX <= 0.5 && s.maxX >= 0.5;
        boolean y = s.minY <= 0.5 && s.maxY >= 0.5;
        boolean z = s.minZ <= 0.5 && s.maxZ >= 0.5;
        return switch (dir) {
            case UP -> s.maxY >= 1.0 && x && z;
            case DOWN -> s.minY <= 0.0 && x && z;
            case NORTH -> s.minZ <= 0.0 && x && y;
            case SOUTH -> s.maxZ >= 1.0 && x && y;
            case WEST -> s.minX <= 0.0 && y && z;
            case EAST -> s.maxX >= 1.0 && y && z;
        };
    }

    /** An entity steps onto the block. */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    /** Client-side decoration now and then; the stand-in has no particles. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    /** Host-only: the registered id, or "?" before registration. */
    public String id() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? "?" : key.toString();
    }

    @Override
    public String toString() { return id(); }
}
