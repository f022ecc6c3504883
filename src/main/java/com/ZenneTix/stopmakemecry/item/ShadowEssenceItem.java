/*
 * Acts as a consumable drink used from a hand. When f_46443_ is false, it applies four beneficial
 * MobEffectInstances and two harmful ones to the user, plays RITUAL_CHANT at their position and
 * sends one italic chat line. It then removes one item from the held stack. When f_46443_ is set
 * it returns the stack at once without any of these steps. The tooltip override appends four fixed
 * lines.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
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

/**
 * Сущность Теней — расходуемое зелье.
 * При ПКМ: ночное зрение (2 минуты) + невидимость (30 сек) + сила и скорость.
 * МИНУС: голод V, тошнота.
 */
public class ShadowEssenceItem extends Item {
    public ShadowEssenceItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Nothing is applied, played or consumed when f_46443_ is set, and the stack comes back as
        // it was.
        if (level.f_46443_) return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);

        // ── ПОЛОЖИТЕЛЬНЫЕ ЭФФЕКТЫ ─────────────────────────────────────────────
        // Ночное зрение 2 минуты
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 2400, 0));
        // Невидимость 30 сек
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 600, 0));
        // Сила и скорость 20 сек
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 1));
        // Both of these use amplifier 1, the second level, while night vision and invisibility
        // above use the first.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 1));

        // ── ОТРИЦАТЕЛЬНЫЕ ЭФФЕКТЫ (плата за силу теней) ──────────────────────
        // Голод
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 4));
        // Тошнота
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));

        // Звук ритуального шёпота
        level.m_5594_(null, player.m_20183_(),
            ModSounds.RITUAL_CHANT.get(), SoundSource.PLAYERS, 1.0f, 0.6f);

        // Sent to the drinking player only, not to others nearby.
        player.m_213846_(Component.m_237113_("§8§oТьма течёт сквозь тебя..."));

        // Consumption comes last, after all effects and the sound, so the returned holder carries
        // the reduced stack, which is empty when the last one is drunk.
        player.m_21120_(hand).m_41774_(1);
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tips, TooltipFlag flag) {
        tips.add(Component.m_237113_("§8Сущность Теней"));
        tips.add(Component.m_237113_("§7Ночное зрение, невидимость и сила"));
        tips.add(Component.m_237113_("§4⚠ Вызывает голод и дезориентацию"));
        tips.add(Component.m_237113_("§7ПКМ — выпить"));
    }
}
