/*
 * Rolls a one-in-three chance each time the item is used from a hand. On success the player gets
 * three MobEffectInstances and a green message; otherwise the player gets three other effects and
 * a dark-red message. Both branches then play RITUAL_CHANT at the player's position and put the
 * item on a 1200-tick cooldown. All of this runs only when f_46443_ is false, and the returned
 * holder wraps the stack from the used hand either way. The tooltip method only appends four fixed
 * lines.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;
import java.util.Random;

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
 * Проклятый Амулет — случайная судьба при использовании:
 * 1 из 3 — благословение, иначе проклятие. Кулдаун 60 секунд.
 */
public class CursedAmuletItem extends Item {

    /**
     * Static, so every instance shares it; nextInt(3) yields 0, 1 or 2, so exactly one of the
     * three values picks the blessing branch.
     */
    private static final Random rand = new Random();

    public CursedAmuletItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            // 33% — благо, 66% — проклятие
            if (rand.nextInt(3) == 0) {
                // Durations are in ticks at 20 per second, so 1200 is one minute and 200 is ten
                // seconds; amplifier 1 is the second level of the effect and 0 the first.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 1200, 0));
                player.m_213846_(Component.m_237113_("§a§l✦ Амулет благоволит тебе сегодня."));
            } else {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 1));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 600, 0));
                player.m_213846_(Component.m_237113_("§4§l☠ Амулет гневается на тебя."));
            }
            // The null first argument means no player is excluded from hearing the sound,
            // including the user.
            level.m_5594_(null, player.m_20183_(),
                ModSounds.RITUAL_CHANT.get(), SoundSource.PLAYERS, 1.0f, 0.7f);
            // Кулдаун 60 сек = 1200 тиков
            player.m_36335_().m_41524_(this, 1200);
        }

        // Reached on both sides; when f_46443_ is set nothing above ran, so no roll, effect or
        // cooldown happens.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§5Проклятый Амулет"));
        tooltip.add(Component.m_237113_("§7Случайная судьба при использовании"));
        // The percentages are the 1/3 and 2/3 split of nextInt(3), rounded down.
        tooltip.add(Component.m_237113_("§833% — благо  §466% — проклятие"));
        tooltip.add(Component.m_237113_("§7КД: 60 секунд"));
    }
}
