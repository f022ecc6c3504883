/*
 * Spends one item from the used hand to raise the moon-crack counter held by MoonCrackSystem by
 * three, capped at ten, and sets worldDying once the counter reaches ten. Every player in the
 * ServerLevel then hears RITUAL_CHANT at their own position, gets three MobEffectInstances and
 * receives a four-line chat banner showing the new count. The work happens only on a ServerLevel
 * with f_46443_ false; otherwise the stack is returned untouched and nothing is spent.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RitualTotemItem extends Item {

    public RitualTotemItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_ || !(level instanceof ServerLevel sl))
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);

        // +3 трещины луны, на 10 мир начинает умирать
        MoonCrackSystem.MoonData data = MoonCrackSystem.getMoonData(sl);
        // Clamped so repeated use never passes ten: from 8 it becomes min(10, 11) = 10, and from
        // 10 it stays at 10.
        data.moonCracks = Math.min(10, data.moonCracks + 3);
        // Set but not cleared here, so once the count reaches ten each later use leaves it true.
        if (data.moonCracks >= 10) data.worldDying = true;
        data.m_77762_();

        // Loops over every player in this level, not just the user, so each player gets the sound
        // at their own position along with the effects and banner.
        for (Player p : sl.m_6907_()) {
            sl.m_5594_(null, p.m_20183_(),
                ModSounds.RITUAL_CHANT.get(), SoundSource.AMBIENT, 2.0f, 0.4f);

            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 1));

            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"));
            p.m_213846_(Component.m_237113_("§4§l   РИТУАЛ ТЬМЫ СВЕРШИЛСЯ   "));
            // Reads the already clamped value, so the banner shows at most 10/10.
            p.m_213846_(Component.m_237113_(
                "§d☽ Трещин луны: " + data.moonCracks + "/10"));
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"));
        }

        // One item is removed only after the broadcast, and the holder below wraps the same
        // reduced stack, which is empty if this was the last totem.
        player.m_21120_(hand).m_41774_(1);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§5Тотем Лунного Ритуала"));
        tooltip.add(Component.m_237113_("§8Ускоряет разрушение луны на 3 стадии"));
        tooltip.add(Component.m_237113_("§4⚠ Необратимо"));
    }
}
