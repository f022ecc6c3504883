/*
 * Block that applies three short effects each time m_141947_ fires for a LivingEntity, but only
 * when f_46443_ is not set; the parent behaviour still runs afterwards for every entity.
 */
package com.ZenneTix.stopmakemecry.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MoonDecayBlock extends Block {

    public MoonDecayBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity le) {
            // Durations are 60, 40 and 40 ticks, that is 3, 2 and 2 seconds; the first and third
            // use amplifier 1, the second amplifier 0.
            le.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 1));
            le.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0));
            le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
        }
        super.m_141947_(level, pos, state, entity);
    }
}
