/*
 * Block that reacts to clicks on the server side by reading and changing the shared moon state
 * kept by MoonCrackSystem. A ritual totem in hand raises the crack count, may mark the world as
 * dying, applies three timed effects and plays a chant; a void crystal plays a roar and points the
 * player to a command. Anything else prints the current crack and decay counters. The totem is
 * tested first, and each branch returns, so only one runs per click.
 */
package com.ZenneTix.stopmakemecry.block;

import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.ZenneTix.stopmakemecry.init.ModItems;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CursedAltarBlock extends Block {

    public CursedAltarBlock(BlockBehaviour.Properties props) { super(props); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns early when f_46443_ is set; the ServerLevel cast below relies on this guard.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        ServerLevel sl = (ServerLevel) level;
        ItemStack held = player.m_21120_(hand);

        if (held.m_150930_(ModItems.RITUAL_TOTEM.get())) {
            held.m_41774_(1);
            MoonCrackSystem.MoonData data = MoonCrackSystem.getMoonData(sl);
            // Adds two cracks capped at 10: 3 becomes 5, 9 becomes 10 rather than 11, and 10 stays
            // 10.
            data.moonCracks = Math.min(10, data.moonCracks + 2);
            // Reaching the cap sets worldDying; nothing in this method clears it again.
            if (data.moonCracks >= 10) data.worldDying = true;
            // Runs only after both fields hold their new values.
            data.m_77762_();

            // Each effect lasts 1200 ticks, one minute at 20 ticks per second; the first has
            // amplifier 1, the other two amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 1200, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1200, 0));

            sl.m_5594_(null, pos, ModSounds.RITUAL_CHANT.get(), SoundSource.BLOCKS, 1.5f, 0.5f);
            player.m_213846_(Component.m_237113_(
                "\u00a75\u00a7l\u2697 \u0410\u043B\u0442\u0430\u0440\u044C \u043F\u0440\u0438\u043D\u044F\u043B \u0436\u0435\u0440\u0442\u0432\u0443. \u041B\u0443\u043D\u0430 \u0442\u0440\u0435\u0441\u043D\u0443\u043B\u0430..."));
            // Returning here keeps the crystal check and the status printout from running on the
            // same click.
            return InteractionResult.CONSUME;
        }

        // The crystal branch changes no moon data; it only uses up the item, plays a sound and
        // sends two messages.
        if (held.m_150930_(ModItems.VOID_CRYSTAL.get())) {
            held.m_41774_(1);
            sl.m_5594_(null, pos, ModSounds.BOSS_ROAR.get(), SoundSource.BLOCKS, 2.0f, 0.4f);
            player.m_213846_(Component.m_237113_(
                "\u00a75\u00a7l[\u2205] \u0410\u043B\u0442\u0430\u0440\u044C \u043E\u0442\u043A\u0440\u044B\u0432\u0430\u0435\u0442 \u0432\u0440\u0430\u0442\u0430... /smmc boss"));
            player.m_213846_(Component.m_237113_(
                "\u00a78\u0418\u0441\u043F\u043E\u043B\u044C\u0437\u0443\u0439 /SMMC boss \u0447\u0442\u043E\u0431\u044B \u043F\u0440\u0438\u0437\u0432\u0430\u0442\u044C \u0445\u043E\u0437\u044F\u0438\u043D\u0430."));
            return InteractionResult.CONSUME;
        }

        // Fallback for any other held item or an empty hand: reads the moon data without changing
        // it and shows moonCracks out of 10 and decayLevel out of 20.
        MoonCrackSystem.MoonData data = MoonCrackSystem.getMoonData(sl);
        player.m_213846_(Component.m_237113_("\u00a75\u00a7l[\u041F\u0440\u043E\u043A\u043B\u044F\u0442\u044B\u0439 \u0410\u043B\u0442\u0430\u0440\u044C]"));
        player.m_213846_(Component.m_237113_(
            "\u00a77\u0422\u0440\u0435\u0449\u0438\u043D \u043B\u0443\u043D\u044B: \u00a7d"
            + data.moonCracks + "/10"));
        player.m_213846_(Component.m_237113_(
            "\u00a77\u0417\u0430\u0440\u0430\u0436\u0435\u043D\u0438\u0435: \u00a72"
            + data.decayLevel + "/20"));
        player.m_213846_(Component.m_237113_(
            "\u00a78\u041F\u043E\u043B\u043E\u0436\u0438 \u0442\u043E\u0442\u0435\u043C \u0438\u043B\u0438 \u043A\u0440\u0438\u0441\u0442\u0430\u043B\u043B \u0434\u043B\u044F \u0440\u0438\u0442\u0443\u0430\u043B\u0430."));
        sl.m_5594_(null, pos, ModSounds.HORROR_AMBIENT.get(), SoundSource.BLOCKS, 0.5f, 0.3f);
        return InteractionResult.SUCCESS;
    }
}
