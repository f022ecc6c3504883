/*
 * Tracks a per-world moon-crack countdown in saved data and drives escalating events from the
 * overworld's end-of-tick hook. Each tick, onWorldTick reads MoonData through getMoonData and adds
 * at most one crack per day, up to 10. On reaching 10 it sets worldDying; after that it raises
 * decayLevel every 1200 ticks, turns nearby blocks into MOON_DECAY, and applies night effects and
 * messages. Independently, on every fifteenth day at night it calls spawnNightBoss. MoonData is
 * the only persisted state, and one shared Random drives boss placement, decay positions and
 * horror rolls.
 */
package com.ZenneTix.stopmakemecry.events;

import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.init.ModBlocks;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * СЭНДБОКС СИСТЕМА ТРЕЩИНЫ ЛУНЫ
 * Каждый новый день луна трескается.
 * После 10 трещин — лунный кошмар запускается.
 */
public class MoonCrackSystem {

    // ─── ХРАНИЛИЩЕ ДАННЫХ МИРА ────────────────────────────────────────────
    public static final String DATA_KEY = "SMMCMoonData";

    /**
     * Fields are public and are changed directly by onWorldTick and read by NightSpawnEvents. load
     * and m_7176_ use the same five keys, so a key renamed in one must be renamed in the other, or
     * the value will not round-trip.
     */
    public static class MoonData extends SavedData {
        public int moonCracks = 0;          // 0-10
        /**
         * Starts at -1 so that day 0 passes the day > lastCrackDay test and a fresh world can get
         * its first crack on day 0.
         */
        public long lastCrackDay = -1;      // Последний день появления трещины
        public boolean worldDying = false;  // После 10 трещин
        public int decayLevel = 0;          // Уровень разрушения мира
        /**
         * Starts at -1 so a fresh world never matches the != test; day 0 is excluded separately by
         * the day > 0 test.
         */
        public long lastBossDay = -1;       // Последний ночной босс

        /**
         * Builds a new instance from a saved tag and is passed as the reader to m_164861_ in
         * getMoonData.
         */
        public static MoonData load(CompoundTag tag) {
            MoonData d = new MoonData();
            d.moonCracks = tag.m_128451_("moonCracks");
            d.lastCrackDay = tag.m_128454_("lastCrackDay");
            d.worldDying = tag.m_128471_("worldDying");
            d.decayLevel = tag.m_128451_("decayLevel");
            d.lastBossDay = tag.m_128454_("lastBossDay");
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128405_("moonCracks", moonCracks);
            tag.m_128356_("lastCrackDay", lastCrackDay);
            tag.m_128379_("worldDying", worldDying);
            tag.m_128405_("decayLevel", decayLevel);
            tag.m_128356_("lastBossDay", lastBossDay);
            return tag;
        }
    }

    /**
     * Looks up the record stored on the level under DATA_KEY, creating it with the no-argument
     * constructor if needed, so this class and NightSpawnEvents read and write the same keyed
     * record.
     */
    public static MoonData getMoonData(ServerLevel level) {
        return level.m_8895_().m_164861_(
                MoonData::load, MoonData::new, DATA_KEY);
    }

    /**
     * Shared by every instance and used for boss placement, decay sampling and the horror roll.
     */
    private static final Random random = new Random();

    // ─── ГЛАВНЫЙ ТИК МИРА ─────────────────────────────────────────────────
    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Handles only the END phase and only the server-side overworld, so the day counters
        // advance on one tick stream and not once per dimension.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;
        // Только на верхнем мире
        if (event.level.m_46472_() != Level.f_46428_) return;

        long dayTime = serverLevel.m_46468_();
        // Example: dayTime 48010 gives day 2 and a remainder of 10, which falls inside the new-day
        // window below.
        long day = dayTime / 24000L;
        // The new-day window spans 20 ticks, so the daily crack below is also guarded by
        // lastCrackDay to run once per day; if time skips past ticks 0-19 no crack happens that
        // day. The boss comes at nightfall, once per day by lastBossDay.
        boolean isNewDay = (dayTime % 24000L) < 20L; // Первые 20 тиков дня
        boolean isNight = serverLevel.m_46462_();

        MoonData data = getMoonData(serverLevel);

        // ── ЕЖЕДНЕВНОЕ ПОЯВЛЕНИЕ ТРЕЩИНЫ НА ЛУНЕ ──────────────────────────
        if (isNewDay && day > data.lastCrackDay) {
            data.lastCrackDay = day;

            // Caps the count at 10; once it is reached, later days still advance lastCrackDay but
            // add no crack, message or sound.
            if (data.moonCracks < 10) {
                data.moonCracks++;
                data.m_77762_();

                broadcastMoonMessage(serverLevel, data.moonCracks);

                // Звук трещины
                for (Player p : serverLevel.m_6907_()) {
                    // Pitch climbs with the count: 0.35 at the first crack, 0.55 at the fifth and
                    // 0.8 at the tenth.
                    serverLevel.m_5594_(null, p.m_20183_(),
                            ModSounds.MOON_CRACK.get(), SoundSource.AMBIENT,
                            1.2F, 0.3F + (data.moonCracks * 0.05F));

                    // Если трещин 5+ — мир начинает гудеть
                    if (data.moonCracks >= 5) {
                        serverLevel.m_5594_(null, p.m_20183_(),
                                ModSounds.DEEP_RUMBLE.get(), SoundSource.AMBIENT,
                                0.8F, 0.3F);
                    }
                }
            }

            // 10 трещин — начало конца
            if (data.moonCracks >= 10 && !data.worldDying) {
                // Checked after the increment, so the tenth crack's message and the apocalypse
                // broadcast arrive in the same tick; the !worldDying guard keeps the broadcast
                // from repeating on later days.
                data.worldDying = true;
                data.m_77762_();
                broadcastApocalypse(serverLevel);
            }
        }

        // ── КАЖДЫЙ 15-Й ДЕНЬ — НОЧНОЙ БОСС ────────────────────────────────
        if (isNight && day > 0 && day % 15 == 0 && day != data.lastBossDay) {
            // The day is recorded before spawning so that later night ticks of the same day fail
            // the != test. Example: on day 30 at night, 30 % 15 == 0 passes, one spawn runs, and
            // lastBossDay becomes 30.
            data.lastBossDay = day;
            data.m_77762_();
            spawnNightBoss(serverLevel, day);
        }

        // ── РАЗРУШЕНИЕ МИРА — ПОСЛЕ 10 ТРЕЩИН ─────────────────────────────
        if (data.worldDying && (dayTime % 1200L) == 0) { // Каждую минуту
            // Rises by one on each dayTime multiple of 1200 and stops at 20; a 24000-tick day
            // holds 20 such multiples, so with uninterrupted ticks the cap is reached about one
            // in-game day after worldDying.
            data.decayLevel = Math.min(data.decayLevel + 1, 20);
            data.m_77762_();
            // Разрушаем блоки вокруг игроков
            for (Player p : serverLevel.m_6907_()) {
                decayWorldAround(serverLevel, p, data.decayLevel);
            }
        }

        // ── НОЧНОЙ ХОРРОР — ЭФФЕКТЫ ──────────────────────────────────────
        if (data.worldDying && isNight && (dayTime % 100) == 0) {
            for (Player p : serverLevel.m_6907_()) {
                // Отравление ночью, сила растёт с разрушением
                int sev = Math.min(data.decayLevel / 5, 2);
                // sev is decayLevel / 5 capped at 2: decay 0–4 gives amplifier 0, 5–9 gives 1, and
                // 10 or more gives 2. The 120-tick duration outlasts the 100-tick interval between
                // applications.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, sev));
                // Тьма и иссушение
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 80, 0));
            }
        }

        // ── СЛУЧАЙНЫЕ ГОЛОСА И ЗВУКИ (ХОРРОР) ───────────────────────────
        if (data.worldDying && isNight && (dayTime % 100) == 0) {
            // One roll per 100-tick step with a 1 in 4 chance; on success every player gets the
            // message and sound together, rather than each player rolling separately.
            if (random.nextInt(4) == 0) {
                for (Player p : serverLevel.m_6907_()) {
                    // Сообщение в чате
                    p.m_213846_(Component.m_237113_("§5§l☽ Луна смотрит... ☽"));
                    serverLevel.m_5594_(null, p.m_20183_(),
                            ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT,
                            1.0F, 0.3F);
                }
            }
        }

        // ── УРОВНИ РАЗРУШЕНИЯ — ЭФФЕКТЫ ИГРОКОВ ──────────────────────────
        if (data.decayLevel >= 10 && (dayTime % 200L) == 0) {
            // Not gated on worldDying, but decayLevel only rises inside the worldDying branch.
            // Nausea starts at 10, and blindness needs 15, which comes five 1200-tick steps later.
            for (Player p : serverLevel.m_6907_()) {
                // Тошнота
                p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));
                // Слепота при сильном разрушении
                if (data.decayLevel >= 15) {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                }
            }
        }
    }

    // ─── НОЧНОЙ БОСС ─────────────────────────────────────────────────────
    private void spawnNightBoss(ServerLevel level, long day) {
        // Выбираем босса по номеру дня
        String bossName;
        float health;

        // Tests 45 before 30 so that days divisible by both get the strongest tier: day 90 gives
        // 800, day 60 gives 600, and day 75 gives 400. Only multiples of 15 reach this method, so
        // the else branch covers days such as 15 and 75.
        if (day % 45 == 0) { // Каждый 45-й день — мегабосс
            bossName = "§5§l☠ АРХИ-ПУСТОТА ☠";
            health = 800f;
        } else if (day % 30 == 0) { // Каждый 30-й
            bossName = "§4§l☠ ЛУННЫЙ РАЗРУШИТЕЛЬ ☠";
            health = 600f;
        } else {
            bossName = "§c§l☠ СТРАЖ ПУСТОТЫ ☠";
            health = 400f;
        }

        // Объявляем всем
        for (Player p : level.m_6907_()) {
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"));
            p.m_213846_(Component.m_237113_("§5§l║  НОЧЬ " + day + " — ПОЯВИЛСЯ БОСС  ║"));
            p.m_213846_(Component.m_237113_("§5§l║  " + bossName + "  ║"));
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"));

            // Эффекты игроку
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));

            level.m_5594_(null, p.m_20183_(),
                    ModSounds.BOSS_ROAR.get(), SoundSource.HOSTILE, 3.0F, 0.4F);

            // Спавним босса рядом
            VoidBossEntity boss = ModEntities.VOID_BOSS.get().m_20615_(level);
            // A boss is created inside the player loop, so each online player gets their own boss
            // of the same tier; a null result skips that player's spawn only.
            if (boss != null) {
                // Placed at a random angle, 20 to 30 blocks horizontally from the player, at the
                // player's own height.
                double angle = Math.toRadians(random.nextDouble() * 360);
                double dist  = 20 + random.nextDouble() * 10;
                boss.m_7678_(p.m_20185_() + Math.sin(angle)*dist, p.m_20186_(),
                        p.m_20189_() + Math.cos(angle)*dist, 0, 0);
                boss.m_6593_(Component.m_237113_(bossName));
                boss.m_20340_(true);
                // Only the two higher tiers change the Attributes.f_22276_ attribute; the 400 tier
                // leaves it as the entity defines it, and m_21153_ is then given the tier value in
                // every case.
                if (health > 400f) {
                    var maxHealthAttr = boss.m_21051_(Attributes.f_22276_);
                    if (maxHealthAttr != null) maxHealthAttr.m_22100_(health);
                }
                boss.m_21153_(health);
                level.m_7967_(boss);
            }
        }
    }

    // ─── РАЗРУШЕНИЕ МИРА ВОКРУГ ИГРОКА ───────────────────────────────────
    private void decayWorldAround(ServerLevel level, Player player, int decayLevel) {
        // The radius grows with decay and stays at 15 from decayLevel 12 upward. Example:
        // decayLevel 5 gives r = 8, so dx and dz fall in -8..7 and dy in -2..2, sampled 25 times
        // around the player's block.
        int r = Math.min(decayLevel + 3, 15);
        // Ищем случайные блоки для превращения в тлен
        for (int i = 0; i < 25; i++) {
            int dx = random.nextInt(r * 2) - r;
            int dz = random.nextInt(r * 2) - r;
            int dy = random.nextInt(5) - 2;

            BlockPos pos = player.m_20183_().m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(pos);

            // Разрушаем только определённые блоки (не воду, не воздух)
            if (isDecayable(state)) {
                // Positions may repeat within the 25 samples; a converted spot holds MOON_DECAY,
                // which is not among the matched blocks, so later samples leave it alone.
                level.m_7731_(pos, ModBlocks.MOON_DECAY.get().m_49966_(), 3);
            }
        }
    }

    /**
     * Matches the state against twelve fixed Blocks constants; any other block, including the
     * mod's own, is left untouched.
     */
    private boolean isDecayable(BlockState state) {
        return state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_152550_)
                || state.m_60713_(Blocks.f_49992_) || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_50195_) || state.m_60713_(Blocks.f_50127_)
                || state.m_60713_(Blocks.f_152544_) || state.m_60713_(Blocks.f_152549_);
    }

    // ─── СООБЩЕНИЯ О ТРЕЩИНАХ ─────────────────────────────────────────────
    private void broadcastMoonMessage(ServerLevel level, int cracks) {
        // Indexed directly by crack count, so entry n is the text for crack n. Slot 0 is never
        // read because of the guard below, and entry 10 is sent on the same tick as
        // broadcastApocalypse.
        String[] messages = {
                "",
                "§7§l[СИСТЕМА] §fЛуна треснула... §8(1/10)",
                "§7§l[СИСТЕМА] §fТрещина расширяется... §8(2/10)",
                "§8§l[СИСТЕМА] §fЛуна крошится. §8(3/10) §7Посмотри на небо.",
                "§8§l[СИСТЕМА] §fЧто-то не так с небом. §8(4/10)",
                "§4§l[СИСТЕМА] §fЛуна разрушается. §8(5/10) §cБегите.",
                "§4§l[СИСТЕМА] §cОНА СМОТРИТ СКВОЗЬ ТРЕЩИНЫ. §8(6/10)",
                "§4§l[СИСТЕМА] §cЗвёзды гаснут одна за другой. §8(7/10)",
                "§c§l[СИСТЕМА] §fЛуна почти мертва. §8(8/10) §4Мир следует за ней.",
                "§c§l[СИСТЕМА] §4ВЫ СЛЫШИТЕ ЭТО?! §8(9/10) §cОНА ПАДАЕТ",
                "§5§l[∅] ☽ ЛУНА РУХНУЛА. МИР УМИРАЕТ. ☽",
        };

        // Keeps the index in range, so a count of 0 or above 10 sends nothing instead of throwing.
        if (cracks >= 1 && cracks < messages.length) {
            for (Player p : level.m_6907_()) {
                p.m_213846_(Component.m_237113_(messages[cracks]));
                // Pitch runs from 0.24 at crack 1 to 0.6 at crack 10.
                level.m_5594_(null, p.m_20183_(),
                        ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT,
                        0.8F, 0.2F + cracks * 0.04F);
            }
        }
    }

    /**
     * Called once, when worldDying first becomes true; each player gets the framed text, three
     * timed effects and two layered sounds at their own position.
     */
    private void broadcastApocalypse(ServerLevel level) {
        for (Player p : level.m_6907_()) {
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
            p.m_213846_(Component.m_237113_("§4§l        ЛУНА МЕРТВА        "));
            p.m_213846_(Component.m_237113_("§5§l        МИР УМИРАЕТ        "));
            p.m_213846_(Component.m_237113_("§8§l  Земля превращается в прах "));
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 400, 0));
            level.m_5594_(null, p.m_20183_(),
                    ModSounds.DEEP_RUMBLE.get(), SoundSource.AMBIENT, 2.0F, 0.2F);
            level.m_5594_(null, p.m_20183_(),
                    ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT, 1.5F, 0.15F);
        }
    }
}
