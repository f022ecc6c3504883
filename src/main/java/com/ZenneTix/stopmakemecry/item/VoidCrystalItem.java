/*
 * Summons the VOID_BOSS entity at the user's position when the item is used on the server side,
 * but only while sl.m_46462_() is true; otherwise the user gets a wait-for-night message and keeps
 * the stack. After a spawn, every player in that ServerLevel gets three effects, the BOSS_ROAR
 * sound and a three-line chat banner, and one item is taken from the used stack.
 */
package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.init.ModEntities;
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

// ══════════════════════════════════════════════════════════════════════════════
//  КРИСТАЛЛ ПУСТОТЫ — призывает Босса Пустоты
//  Работает только ночью
// ══════════════════════════════════════════════════════════════════════════════
public class VoidCrystalItem extends Item {

    public VoidCrystalItem(Item.Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level,
                                                   Player player, InteractionHand hand) {
        // Work happens only here; when f_46443_ is true or the level is not a ServerLevel, control
        // falls through to the final return with the stack untouched.
        if (!level.f_46443_ && level instanceof ServerLevel sl) {
            // Проверяем ночь
            if (!sl.m_46462_()) {
                player.m_213846_(
                        Component.m_237113_("§8§l[∅] Кристалл холодный. Жди ночи."));
                // Early return with m_19100_ on the unchanged stack, so nothing is spawned or
                // spent.
                return InteractionResultHolder.m_19100_(player.m_21120_(hand));
            }

            // Спавним босса
            VoidBossEntity boss = ModEntities.VOID_BOSS.get().m_20615_(sl);
            // m_20615_ may give null; the effects, banner and stack change below still run then.
            if (boss != null) {
                // Спавн на месте игрока
                boss.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0);
                boss.m_6710_(player);
                sl.m_7967_(boss);
            }

            // Эффект на всех игроков в мире
            for (Player p : sl.m_6907_()) {
                // Durations are ticks: at 20 per second these last 5, 10 and 15 seconds; the
                // second has amplifier 1, level II.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1));
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 300, 0));

                // A null source player and each player's own block position mean the roar sounds
                // once around every player, at volume 2.0 and pitch 0.5.
                sl.m_5594_(null, p.m_20183_(), ModSounds.BOSS_ROAR.get(),
                        SoundSource.HOSTILE, 2.0f, 0.5f);
                p.m_213846_(
                        Component.m_237113_("\u00a75\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"));
                p.m_213846_(
                        Component.m_237113_("§5§l║  ☠ ПУСТОТА РАЗБУДИЛА ЕГО ☠  ║"));
                p.m_213846_(
                        Component.m_237113_("\u00a75\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"));
            }

            // Runs once per use at night, after the loop, whether or not the boss was created.
            player.m_21120_(hand).m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                 List<Component> tip, TooltipFlag flag) {
        tip.add(Component.m_237113_("§5Осколок расколотой Пустоты"));
        tip.add(Component.m_237113_("§4⚠ Призывает Босса Пустоты"));
        tip.add(Component.m_237113_("§8Работает только ночью"));
    }
}
