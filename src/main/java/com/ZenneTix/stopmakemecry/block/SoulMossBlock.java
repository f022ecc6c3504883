/*
 * Block that, on a small random chance per m_141947_ call, gives a player two short effects and
 * plays a whisper. Other entities are ignored, and the parent behaviour always runs afterwards.
 */
package com.ZenneTix.stopmakemecry.block;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SoulMossBlock extends Block {

    public SoulMossBlock(BlockBehaviour.Properties props) { super(props); }

    /**
     * One Random shared by every soul moss block, separate from the level's own f_46441_ source.
     */
    private static final Random rand = new Random();

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // The conditions are ordered so a number is drawn only for players when f_46443_ is not
        // set; nextInt(60) == 0 gives a 1 in 60 chance per call.
        if (!level.f_46443_ && entity instanceof Player player && rand.nextInt(60) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
            level.m_5594_(null, pos, ModSounds.WHISPER.get(), SoundSource.BLOCKS, 0.4f, 0.7f);
        }
        super.m_141947_(level, pos, state, entity);
    }
}
