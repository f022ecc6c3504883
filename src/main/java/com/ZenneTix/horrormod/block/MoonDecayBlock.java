/*
 * Applies three mob effects when m_141947_ fires for a living entity and the level's f_46443_ flag
 * is false, then runs the base Block behaviour in every case.
 */
package com.ZenneTix.horrormod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class MoonDecayBlock extends Block {
    public MoonDecayBlock(Properties props) { super(props); }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity living) {
            // Durations are in ticks, so 60 and 40 ticks last 3 and 2 seconds at 20 ticks per
            // second; amplifier 1 means effect level II and 0 means level I.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 1));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
        }
        // The super call sits outside the if, so the base behaviour also runs for non-living
        // entities and when f_46443_ is set.
        super.m_141947_(level, pos, state, entity);
    }
}
