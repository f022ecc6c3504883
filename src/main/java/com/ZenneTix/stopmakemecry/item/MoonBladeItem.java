package com.ZenneTix.stopmakemecry.item;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Лунный Клинок — меч.
 * Урон: +5, скорость атаки -2.4.
 * При попадании: тьма + яд + замедление.
 * При убийстве: регенерация.
 * В руке ночью: ночное зрение.
 */
public class MoonBladeItem extends SwordItem {

    /**
     * The attack modifiers are added on top of the diamond tier's base values.
     */
    public MoonBladeItem(Properties props) {
        // Алмазный тир
        super(Tiers.DIAMOND, 5, -2.4f, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The effects only apply when the base hit succeeds, and only on the server.
        boolean result = super.m_7579_(stack, target, attacker);
        if (result && !target.m_9236_().f_46443_) {
            // ── ТЁМНЫЙ УДАР ───────────────────────────────────────────────────
            target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0)); // Тьма 6 сек.
            // 60 ticks is 3 seconds; the slow below has amplifier 1, meaning level II.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0));    // Яд 3 сек.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1)); // Замедл.

            // Звук теневого контакта
            target.m_9236_().m_5594_(null, target.m_20183_(),
                ModSounds.SHADOW_STEP.get(),
                SoundSource.PLAYERS, 0.8f, 0.6f);

            // ── РЕГЕНЕРАЦИЯ ПРИ УБИЙСТВЕ ──────────────────────────────────────
            if (!target.m_6084_() && attacker instanceof Player player) {
                // Killing is detected by the target no longer being alive right after the hit, so
                // this applies only to a player attacker.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
            }
        }
        return result;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Runs every tick for each inventory slot, so it stops early unless the blade is the
        // selected item and the check is on the server.
        if (!selected || !(entity instanceof Player player) || level.f_46443_) return;

        // ── НОЧНОЕ ЗРЕНИЕ при удержании ───────────────────────────────────────
        if (level.m_46462_()) {
            // 220 ticks with ambient on and particles off is renewed every tick while held at
            // night; over 200 ticks the client shows it steady instead of flickering, and vision
            // lasts until about 11 seconds after the player switches away or day begins.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, true, false));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
            List<Component> tips, TooltipFlag flag) {
        tips.add(Component.m_237113_("§5Лунный Клинок"));
        tips.add(Component.m_237113_("§7Урон: §c+5  §7Скорость: §c-2.4"));
        tips.add(Component.m_237113_("§8При ударе: Тьма + Яд + Замедление"));
        tips.add(Component.m_237113_("§8При убийстве: Регенерация"));
        tips.add(Component.m_237113_("§7В руке ночью: §bНочное зрение"));
    }
}
