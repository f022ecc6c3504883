/*
 * Runs once a second for each player on the server side and rolls several independent random
 * scares. Each scare is gated by a config flag and by light or night conditions, and it sends chat
 * lines from two static pools, applies effects, plays sounds or spawns particles. The rarest roll
 * calls spawnShadowBehind to place a shadow entity behind the player. All rolls draw from one
 * shared Random, and the handler is an instance method, so an instance of the class must be
 * registered on the event bus.
 */
package com.ZenneTix.horrormod.events;

import com.ZenneTix.horrormod.config.HorrorConfig;
import com.ZenneTix.horrormod.entity.ShadowEntity;
import com.ZenneTix.horrormod.init.ModEntities;
import com.ZenneTix.horrormod.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HorrorEvents {

    /**
     * One generator serves every player and every roll, so the outcome of one roll shifts the
     * draws that follow it.
     */
    private final Random rng = new Random();

    /**
     * Entries are picked with rng.nextInt(length), so the pool can grow or shrink freely but must
     * never be empty, because nextInt(0) throws IllegalArgumentException.
     */
    private static final String[] SCREAMER_MSGS = {
        "§4§l☽ ОН ЗА ТОБОЙ.",
        "§4§l☽ НЕ ОГЛЯДЫВАЙСЯ.",
        "§8§l☽ Что-то движется в темноте...",
        "§4§l☽ Ты слышишь его дыхание?",
        "§c§l☽ БЕГИ. СЕЙЧАС.",
        "§4§l☽ Он уже рядом с тобой.",
        "§8§l☽ Темнота — его дом. Ты — гость.",
        "§4§l☽ Тени наблюдают за тобой.",
        "§c§l☽ ТЫ НЕ ОДИН В ЭТОМ МИРЕ.",
        "§4§l☽ Он смотрит на тебя прямо сейчас.",
        "§8§l☽ Луна видит всё. Луна рассказывает ему.",
        "§4§l☽ Почему ты играешь ночью?",
        "§c§l☽ СТОП. ОБЕРНИСЬ.",
        "§4§l☽ Твоё сердце бьётся слишком громко.",
        "§8§l☽ Он считает твои шаги.",
        "§5§l☽ ДА. Я ВИЖУ ТЕБЯ.",
        "§4§l☽ Каждый факел, который ты зажёг — он гасит.",
        "§c§l☽ СКОЛЬКО ТЕБЕ ОСТАЛОСЬ ЖИТЬ?",
        "§4§l☽ Он ждёт пока ты уснёшь.",
        "§8§l☽ Мир умирает. Ты — вместе с ним.",
    };

    private static final String[] LUNAR_MSGS = {
        "§5§l☽ Луна смотрит на тебя сегодня особенно пристально.",
        "§5§l☽ Трещины на луне становятся шире.",
        "§5§l☽ Луна плачет. Слышишь её стон?",
        "§5§l☽ Небо скоро упадёт.",
        "§5§l☽ Лунный свет сегодня... другой.",
    };

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The player tick event fires in both START and END phases, and keeping only END makes
        // each tick's work run once.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        // The particle, sound and config calls below need the ServerLevel, so any other level
        // stops here.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Выполняем каждые 20 тиков (1 сек)
        if (level.m_46467_() % 20 != 0) return;

        // The config is read again on each run, so flag changes apply within a second.
        HorrorConfig cfg = HorrorConfig.get(serverLevel);

        int light    = level.m_46803_(player.m_20183_());
        boolean isNight = level.m_46462_();
        // The thresholds nest, so veryDark implies isDark: light 3 sets both, light 6 sets only
        // isDark, and light 8 sets neither.
        boolean isDark  = light < 8;
        boolean veryDark = light < 4;

        // ── Скримеры (вспышки) ────────────────────────────────────────
        if (cfg.screamersEnabled && isDark && rng.nextInt(20) == 0) {
            // At 1 in 20 per second, a dark spot yields a message about every 20 seconds on
            // average.
            player.m_213846_(Component.m_237113_(SCREAMER_MSGS[rng.nextInt(SCREAMER_MSGS.length)]));
        }

        // ── Луна смотрит ─────────────────────────────────────────────
        if (cfg.moonCrackEnabled && isNight && rng.nextInt(60) == 0) {
            player.m_213846_(Component.m_237113_(LUNAR_MSGS[rng.nextInt(LUNAR_MSGS.length)]));
        }

        // ── ★ ХОРРОР СКРИМЕР — очень страшный джампскейр ─────────────
        if (cfg.screamersEnabled && veryDark && rng.nextInt(70) == 0) {
            // Тройная атака страха
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,  100, 0)); // 5 сек слепоты
            // 160 ticks is eight seconds, longer than the first effect's 100 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_,  160, 0)); // кружит
            // Pitch falls in [0.5, 1.0), so each jumpscare sounds slightly different.
            serverLevel.m_5594_(null, player.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.PLAYERS, 1.0f,
                0.5f + rng.nextFloat() * 0.5f); // случайный тон
            // Частицы вокруг игрока
            serverLevel.m_8767_(ParticleTypes.f_123755_,
                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.01);
            // The second burst spreads wider (0.8) and moves faster (0.05) than the first one.
            serverLevel.m_8767_(ParticleTypes.f_123771_,
                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 15, 0.8, 0.8, 0.8, 0.05);
            // This roll is independent of the plain screamer roll, so two messages can arrive in
            // the same second.
            player.m_213846_(Component.m_237113_(
                SCREAMER_MSGS[rng.nextInt(SCREAMER_MSGS.length)]));
        }

        // ── Тень за спиной ────────────────────────────────────────────
        if (cfg.shadowEnabled && isNight && veryDark && rng.nextInt(250) == 0) {
            // This needs the flag, night and light under 4 all at once, plus a 1 in 250 roll.
            spawnShadowBehind(player, serverLevel);
        }

        // ── Случайные хоррор-звуки ────────────────────────────────────
        if (cfg.ambientSounds && isNight && rng.nextInt(20) == 0) {
            // Pitch ranges over [0.25, 0.65), at volume 0.7.
            serverLevel.m_5594_(null, player.m_20183_(),
                ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT,
                0.7f, 0.25f + rng.nextFloat() * 0.4f);
        }

        // ── Slowness в тёмных зонах ───────────────────────────────────
        if (cfg.darkEffects && isDark && rng.nextInt(90) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
            // Amplifier 1 is the second level of this effect, and it lasts 80 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
            player.m_213846_(Component.m_237113_("§8§l☽ Страх сковывает твои ноги..."));
        }

        // ── Ночное головокружение + визуальный эффект ────────────────
        if (cfg.screamersEnabled && isNight && rng.nextInt(130) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0));
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.02);
        }

        // ── Редкий далёкий звук ──────────────────────────────────────
        if (cfg.darkEffects && isNight && rng.nextInt(400) == 0) {
            // Звук в случайной точке в 8–20 блоках от игрока
            double angle = Math.random() * Math.PI * 2;
            double dist  = 8 + Math.random() * 12;
            // With a dist of 10.7 at angle π/2, the offset is sin 1 × 10.7, truncated to 10 on x
            // and 0 on z, while Y stays at the player's block.
            BlockPos lp = player.m_20183_()
                .m_7918_((int)(Math.sin(angle) * dist), 0, (int)(Math.cos(angle) * dist));
            // The position comes from Math.random while the pitch comes from rng, so these two
            // draws are separate.
            serverLevel.m_5594_(null, lp,
                SoundEvents.f_12090_, SoundSource.WEATHER,
                0.6f, 0.8f + rng.nextFloat() * 0.4f);
        }

        // ── Псих-серия: 3 страшашки подряд ───────────────────────────
        if (cfg.screamersEnabled && veryDark && rng.nextInt(300) == 0) {
            // Each of the three picks is drawn on its own, so the same line can repeat.
            for (int i = 0; i < 3; i++) {
                player.m_213846_(Component.m_237113_(
                    SCREAMER_MSGS[rng.nextInt(SCREAMER_MSGS.length)]));
            }
            serverLevel.m_5594_(null, player.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.PLAYERS, 1.5f, 0.4f);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0));
        }
    }

    /**
     * Picks a point 4 to 8 blocks behind the player's facing, spawns the shadow entity there, and
     * marks the spot with particles and a faint sound.
     */
    private void spawnShadowBehind(Player player, ServerLevel level) {
        // The yaw plus 180 degrees, with ±20 degrees of jitter, points behind the player. With yaw
        // 0 and no jitter, the angle is 180°, so sin is about 0 and cos is -1, and the z below
        // becomes the player's z minus dist.
        double angle = Math.toRadians(player.m_146908_() + 180 + (rng.nextDouble() * 40 - 20));
        double dist  = 4 + rng.nextDouble() * 4;
        double x = player.m_20185_() - Math.sin(angle) * dist;
        double z = player.m_20189_() + Math.cos(angle) * dist;
        // Y is taken from the player's own height, and no ground check is made.
        BlockPos pos = new BlockPos((int)x, (int)player.m_20186_(), (int)z);

        ShadowEntity shadow =
            ModEntities.SHADOW.get().m_20615_(level);
        // If creation yields no entity, nothing is positioned, spawned or announced.
        if (shadow == null) return;
        // The +0.5 centres the entity on the block, and both trailing rotation arguments are zero.
        shadow.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        level.m_7967_(shadow);
        level.m_8767_(ParticleTypes.f_123755_,
            pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
            10, 0.3, 0.5, 0.3, 0.01);
        // Very low volume and pitch at the shadow's block, filed under HOSTILE rather than AMBIENT
        // as in the periodic sounds.
        level.m_5594_(null, pos, ModSounds.HORROR_AMBIENT.get(),
            SoundSource.HOSTILE, 0.15f, 0.3f); // тихий вздох
    }
}
