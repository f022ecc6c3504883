/*
 * Block that hinders anything inside it: every entity passed to m_7892_ gets a motion factor from
 * m_7601_. Living ones also get two brief effects and, now and then, a step sound, but only when
 * f_46443_ is not set.
 */
package com.ZenneTix.stopmakemecry.block;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ShadowWebBlock extends Block {

    public ShadowWebBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Runs for every entity before the side check, with a factor of 0.1 on x and z and 0.01 on
        // y.
        entity.m_7601_(state, new Vec3(0.1, 0.01, 0.1));
        if (!level.f_46443_ && entity instanceof LivingEntity le) {
            // Both effects last 30 ticks; the first has amplifier 3, the second 0.
            le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 3));
            le.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 30, 0));
            // The sound plays only when m_188503_(60) returns 0, one value out of 60.
            if (level.f_46441_.m_188503_(60) == 0)
                level.m_5594_(null, pos, ModSounds.SHADOW_STEP.get(), SoundSource.BLOCKS, 0.4f, 0.5f);
        }
    }
}
