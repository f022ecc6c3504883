/*
 * Spawns between one and three ShadowEntity mobs at random points on a ring around the user. It
 * then applies two short MobEffectInstances to the user, plays two sounds, sends a chat line and
 * starts a 400-tick cooldown. Everything runs only on a ServerLevel with f_46443_ false. The
 * effects, sounds and cooldown still apply when no entity could be created. The item is never
 * consumed, only locked by the cooldown.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;
import java.util.Random;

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

/**
 * Призыв теней.
 * При ПКМ: спавнит 1-3 ShadowEntity на расстоянии 4-10 блоков от игрока.
 * Кулдаун 20 секунд.
 */
public class ShadowSummonItem extends Item {

    /**
     * Static and shared by all instances; it drives the count, angle, distance and facing of each
     * spawn.
     */
    private static final Random rand = new Random();

    public ShadowSummonItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.f_46443_ || !(level instanceof ServerLevel sl))
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);

        // nextInt(3) gives 0 to 2, so count ranges from 1 to 3 inclusive.
        int count = 1 + rand.nextInt(3); // 1-3 тени

        for (int i = 0; i < count; i++) {
            // Случайная позиция вокруг игрока
            double angle  = Math.toRadians(rand.nextDouble() * 360);
            // dist lies in [4, 10); for example, nextDouble 0.5 gives 4 + 3 = 7 blocks.
            double dist   = 4 + rand.nextDouble() * 6;
            // Using sin for x and cos for z places the point on a circle of radius dist around the
            // player; at an angle of 90° x gains the full dist and z barely moves.
            double x = player.m_20185_() + Math.sin(angle) * dist;
            double z = player.m_20189_() + Math.cos(angle) * dist;

            // The null check below skips this spawn and moves on to the next one, so fewer than
            // count shadows may appear.
            ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(sl);
            if (shadow != null) {
                // Y is copied from the player unchanged; yaw is random in [0, 360) and pitch is
                // zero.
                shadow.m_7678_(x, player.m_20186_(), z, rand.nextFloat() * 360, 0);
                sl.m_7967_(shadow);
            }
        }

        // Слепота и тошнота от использования тёмной магии
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));

        // Both sounds are centred on the player, not on the spawned shadows, and use different
        // categories and pitches.
        sl.m_5594_(null, player.m_20183_(),
            ModSounds.RITUAL_CHANT.get(), SoundSource.PLAYERS, 1.5f, 0.5f);
        sl.m_5594_(null, player.m_20183_(),
            ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT, 1.0f, 0.3f);

        player.m_213846_(Component.m_237113_(
            "§4§l☠ Они почувствовали твой зов..."));

        // Кулдаун (20 сек = 400 тиков)
        player.m_36335_().m_41524_(this, 400);

        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§8Призывает Тени из Пустоты"));
        tooltip.add(Component.m_237113_("§4⚠ Используй с осторожностью"));
        // Matches the 1 + nextInt(3) range used when spawning.
        tooltip.add(Component.m_237113_("§7ПКМ — призвать 1-3 тени"));
    }
}
