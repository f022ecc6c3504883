// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** What every block does by default; the mod's blocks override parts of it. */
public abstract class BlockBehaviour {

    /** Settings a block is built with. */
    public static class Properties {
        MapColor mapColor = MapColor.NONE;
        float destroyTime = 0;
        float explosionResistance = 0;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean air = false;
        boolean requiresCorrectTool = false;
        float speedFactor = 1.0f;
        SoundType soundType = SoundType.DEFAULT;

        /** Fresh settings. */
        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** Hardness and blast resistance alike. */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** Hardness, blast resistance. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        /** Light given off, per state. */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** Does not hide its neighbours' faces. */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** Entities walk through it; it is no full block (it supports nothing). */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** Breaks at once. */
        public Properties m_60966_() {
            return m_60978_(0);
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** Drops only with the right tool. */
        public Properties m_60999_() {
            this.requiresCorrectTool = true;
            return this;
        }

        /** Walking speed multiplier on it. */
        public Properties m_60956_(float speedFactor) {
            this.speedFactor = speedFactor;
            return this;
        }

        /** Host-only: the empty block. */
        public Properties air() {
            this.air = true;
            return m_60910_();
        }
    }

    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Right-click on the block: by default nothing happens. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** An entity stands inside the block. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Whether the block can stay at pos. */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /** The neighbour at neighbourPos (in direction dir) changed: the state this block turns into. */
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbourState,
                              LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    /** The outline: the whole block by default. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return VoxelShape.FULL;
    }

    /** Host-only: whether this is the empty block. */
    public boolean isAirBlock() { return properties.air; }

    /** Host-only: whether entities collide with it. */
    public boolean hasCollision() { return properties.hasCollision; }
}
