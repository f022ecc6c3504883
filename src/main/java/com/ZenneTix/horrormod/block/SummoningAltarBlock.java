/*
 * Summons a ShadowEntity when a player uses this block while holding a Soul Crystal, and hints
 * about the crystal when the hand is empty. The use handler takes one crystal unless m_7500_ holds
 * for the player. It places the shadow four blocks from the player along a direction derived from
 * their yaw, then emits particles, a sound, an effect and a chat message. A separate random
 * callback adds occasional ambient particles above the block.
 */
package com.ZenneTix.horrormod.block;

import com.ZenneTix.horrormod.entity.ShadowEntity;
import com.ZenneTix.horrormod.init.ModEntities;
import com.ZenneTix.horrormod.init.ModItems;
import com.ZenneTix.horrormod.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SummoningAltarBlock extends Block {
    public SummoningAltarBlock(Properties props) { super(props); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is set, the method returns SUCCESS with no side effects, so consuming the
        // crystal and spawning happen only when the flag is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ItemStack held = player.m_21120_(hand);

        if (held.m_150930_(ModItems.SOUL_CRYSTAL.get())) {
            // If m_7500_ is true, no crystal is removed, but the summon proceeds the same way.
            if (!player.m_7500_()) held.m_41774_(1);

            // If m_20615_ returns null, no shadow appears, yet the crystal is already taken and
            // the particles, sound, effect and message still follow.
            ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(level);
            if (shadow != null) {
                // The offset is (-sin(angle)*4, +cos(angle)*4) with angle = yaw + 180 degrees. For
                // yaw 0, angle is π, so the x offset is about 0 and the z offset is cos(π)*4 = -4,
                // placing the shadow 4 blocks toward -z at the player's height.
                double angle = Math.toRadians(player.m_146908_() + 180);
                shadow.m_7678_(
                    player.m_20185_() - Math.sin(angle) * 4,
                    player.m_20186_(),
                    player.m_20189_() + Math.cos(angle) * 4,
                    0f, 0f);
                level.m_7967_(shadow);
            }

            if (level instanceof ServerLevel sl) {
                // Count 0 with a nonzero speed makes dx/dy/dz act as a direction, giving 30
                // particles flung outward up to 1 block sideways and 2 up.
                for (int i = 0; i < 30; i++) {
                    double dx = (Math.random() - 0.5) * 2;
                    double dy = Math.random() * 2;
                    double dz = (Math.random() - 0.5) * 2;
                    sl.m_8767_(ParticleTypes.f_123771_,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
                        0, dx, dy, dz, 0.1);
                }
                // With count 20, the three 0.5 values act as a spread instead of a direction,
                // scattering a burst around the point one block above the altar's center.
                sl.m_8767_(ParticleTypes.f_123755_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
                    20, 0.5, 0.5, 0.5, 0.01);
            }

            level.m_5594_(null, pos, ModSounds.JUMPSCARE.get(),
                net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 0.5f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
            player.m_213846_(Component.m_237113_(
                "§5§l☽ Тьма отвечает на твой зов... ☽"));
            return InteractionResult.CONSUME;
        }

        // This check is reached only without a crystal, so in effect only an empty hand gets the
        // hint and the sound; any other item falls through to PASS silently.
        if (!held.m_150930_(ModItems.SOUL_CRYSTAL.get()) && held.m_41619_()) {
            player.m_213846_(Component.m_237113_(
                "§8§l[Алтарь] §7Положи §5Кристалл Души §7на алтарь для призыва..."));
            level.m_5594_(null, pos, ModSounds.HORROR_AMBIENT.get(),
                net.minecraft.sounds.SoundSource.BLOCKS, 0.5f, 0.8f);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        // The two gates are independent, so a single call may emit both particles, either one, or
        // neither. For draws in [0,1), the (value - 0.5) * 0.8 offsets spread the first particle
        // within ±0.4 blocks of the center, 1.2 above the base.
        if (rand.m_188503_(4) == 0) {
            level.m_7106_(ParticleTypes.f_123771_,
                pos.m_123341_() + 0.5 + (rand.m_188500_() - 0.5) * 0.8,
                pos.m_123342_() + 1.2,
                pos.m_123343_() + 0.5 + (rand.m_188500_() - 0.5) * 0.8,
                0, 0.05, 0);
        }
        if (rand.m_188503_(8) == 0) {
            level.m_7106_(ParticleTypes.f_123762_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                0, 0.02, 0);
        }
    }
}
