/*
 * Tracks a per-world countdown of "moon cracks" and a later world-decay stage, driven by a server
 * tick handler that reads and updates one shared MoonData record. Each tick of the main level,
 * onWorldTick derives the in-game day from the day time and runs several independent checks: a
 * periodic boss spawn, one crack per new day up to ten, then, once the world is marked dying,
 * periodic block decay around players, status effects and random chat lines. Every change to
 * MoonData is flagged so the stored record is written back, which keeps the counters across
 * restarts.
 */
package com.ZenneTix.horrormod.events;

import com.ZenneTix.horrormod.config.HorrorConfig;
import com.ZenneTix.horrormod.entity.VoidwalkerBoss;
import com.ZenneTix.horrormod.init.ModBlocks;
import com.ZenneTix.horrormod.init.ModEntities;
import com.ZenneTix.horrormod.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// =====================================================
//  MOON CRACK + WORLD DECAY SYSTEM
// =====================================================
public class MoonCrackSystem {

    /**
     * Key under which the level's data storage keeps the MoonData record; changing it makes
     * existing worlds start over from zero cracks.
     */
    public static final String DATA_KEY = "HorrorMoonData";
    /**
     * One generator shared by every method here for player picks, decay offsets and message
     * choice.
     */
    private static final Random random  = new Random();

    /** Сохраняемые данные мира */
    public static class MoonData extends SavedData {
        public int  moonCracks  = 0;
        public long lastCrackDay = -1;
        public boolean worldDying = false;
        public int  decayLevel  = 0;
        public long lastBossDay = -1;

        /**
         * Missing keys read as 0 or false, so a fresh tag gives zero cracks and a living world;
         * only lastBossDay is checked for presence so it can fall back to -1.
         */
        public static MoonData load(CompoundTag t) {
            MoonData d = new MoonData();
            d.moonCracks   = t.m_128451_("moonCracks");
            d.lastCrackDay = t.m_128454_("lastCrackDay");
            d.worldDying   = t.m_128471_("worldDying");
            d.decayLevel   = t.m_128451_("decayLevel");
            // The -1 fallback keeps the boss check from treating day 0 as already handled.
            d.lastBossDay  = t.m_128441_("lastBossDay") ? t.m_128454_("lastBossDay") : -1;
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag t) {
            // The keys written here must match the ones read in load, or values would reset on
            // reload.
            t.m_128405_("moonCracks",   moonCracks);
            t.m_128356_("lastCrackDay", lastCrackDay);
            t.m_128379_("worldDying", worldDying);
            t.m_128405_("decayLevel",   decayLevel);
            t.m_128356_("lastBossDay", lastBossDay);
            return t;
        }
    }

    public static MoonData getMoonData(ServerLevel level) {
        // Loads the record with MoonData::load when one is stored under DATA_KEY, otherwise builds
        // a new one with its field defaults.
        return level.m_8895_().m_164861_(MoonData::load, MoonData::new, DATA_KEY);
    }

    // ---- Основной тик ----
    @SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
        // Handling only the END phase means the checks run once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Restricted to the single dimension compared here, so there is only one MoonData record
        // and one countdown.
        if (level.m_46472_() != Level.f_46428_) return;

        HorrorConfig cfg = HorrorConfig.get(level);

        long dayTime = level.m_46468_();
        long day     = dayTime / 24000L;
        // True for the first 20 ticks of each day; with the lastCrackDay check below this adds one
        // crack per day, e.g. day time 48010 gives day 2 with remainder 10.
        boolean isNewDay    = (dayTime % 24000L) < 20L;
        boolean isNight     = level.m_46462_();

        MoonData data = getMoonData(level);

        // ---- Спавн босса каждые 15 дней ----
        if (cfg.bossEnabled && isNight && day > 0 && day % 15 == 0
                && day != data.lastBossDay && (dayTime % 24000L) > 13000L
                && (dayTime % 24000L) < 13100L) {
            // Recording the day before spawning stops a second boss during the rest of the
            // 13001..13099 window, e.g. day 15 at day time 360050 (remainder 13050).
            data.lastBossDay = day;
            data.m_77762_();
            spawnBoss(level);
        }

        // ---- Трещины Луны ----
        if (cfg.moonCrackEnabled && isNewDay && day > data.lastCrackDay) {
            // Updated even when cracks are already at ten, so this block runs at most once per
            // day.
            data.lastCrackDay = day;
            if (data.moonCracks < 10) {
                data.moonCracks++;
                data.m_77762_();
                broadcastMoonMessage(level, data.moonCracks);
                // Plays at the first player's position, or at the origin when nobody is online; at
                // ten cracks the volume is 1.0 and the pitch 0.6.
                level.m_5594_(null,
                        level.m_6907_().isEmpty() ? BlockPos.f_121853_
                            : level.m_6907_().get(0).m_20183_(),
                        ModSounds.JUMPSCARE.get(), SoundSource.AMBIENT,
                        (float)(data.moonCracks * 0.1), 0.2f + data.moonCracks * 0.04f);
            }
            // Checked after the increment, so the tenth crack sets worldDying in the same tick,
            // and a stored count of ten with worldDying false is also caught here.
            if (data.moonCracks >= 10 && !data.worldDying) {
                data.worldDying = true;
                data.m_77762_();
                broadcastApocalypse(level);
            }
        }

        // ---- Декей мира ----
        if (cfg.worldDecayEnabled && data.worldDying && (dayTime % 1200L == 0)) {
            // Raised once per 1200 ticks of day time and capped at 25; it only advances if a tick
            // lands exactly on a multiple of 1200.
            data.decayLevel = Math.min(data.decayLevel + 1, 25);
            data.m_77762_();
            for (Player p : level.m_6907_()) decayAround(level, p, data.decayLevel);
        }

        // ---- Лунный эффект ----
        if (data.worldDying && isNight && dayTime % 100L == 0) {
            // Amplifier is decayLevel / 5 capped at 2: level 7 gives 1, level 10 and above gives
            // 2.
            int severity = Math.min(data.decayLevel / 5, 2);
            for (Player p : level.m_6907_()) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, severity));
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0));
            }
        }

        // ---- Лунные видения ----
        if (data.worldDying && isNight && dayTime % 100L == 0 && random.nextInt(4) == 0) {
            for (Player p : level.m_6907_()) {
                p.m_213846_(Component.m_237113_("§5§l☽ " + getLunarMessage() + " ☽"));
                level.m_5594_(null, p.m_20183_(), ModSounds.HORROR_AMBIENT.get(),
                        SoundSource.AMBIENT, 1.0f, 0.25f);
            }
        }
    }

    // ---- Спавн босса ----
    private void spawnBoss(ServerLevel level) {
        // Without players there is no target, so neither the boss nor the broadcast happens.
        if (level.m_6907_().isEmpty()) return;
        Player target = level.m_6907_().get(random.nextInt(level.m_6907_().size()));

        // Places the boss on a ring 30 to 50 blocks from the chosen player, at that player's
        // height.
        double angle = Math.random() * Math.PI * 2;
        double dist  = 30 + Math.random() * 20;
        double x = target.m_20185_() + Math.sin(angle) * dist;
        double z = target.m_20189_() + Math.cos(angle) * dist;

        VoidwalkerBoss boss = ModEntities.VOIDWALKER.get().m_20615_(level);
        // The creation call may give null, in which case nothing spawns but the warning and
        // effects below still go out.
        if (boss != null) {
            boss.m_7678_(x, target.m_20186_(), z, 0f, 0f);
            level.m_7967_(boss);
        }

        for (Player p : level.m_6907_()) {
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
            p.m_213846_(Component.m_237113_("§5§l   ☽ ПУСТОТНЫЙ СТРАЖ ЯВИЛСЯ ☽"));
            p.m_213846_(Component.m_237113_("§4§l   Найди и убей его... если сможешь."));
            p.m_213846_(Component.m_237113_("\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
        }
        level.m_5594_(null, target.m_20183_(), ModSounds.JUMPSCARE.get(),
                SoundSource.HOSTILE, 2.0f, 0.4f);
    }

    // ---- Декей блоков ----
    private void decayAround(ServerLevel level, Player player, int decayLevel) {
        // Search radius grows with decay: level 1 gives 4, level 15 or more gives the cap of 18.
        int range = Math.min(decayLevel + 3, 18);
        for (int i = 0; i < 25; i++) {
            // Offsets fall in -range..range-1, so the area is slightly off-centre toward negative
            // x and z.
            int dx = random.nextInt(range * 2) - range;
            int dz = random.nextInt(range * 2) - range;
            // Vertical offset is -2..2 around the player's block position, so mostly ground near
            // the feet is hit.
            int dy = random.nextInt(5) - 2;
            BlockPos pos = player.m_20183_().m_7918_(dx, dy, dz);
            BlockState state = level.m_8055_(pos);
            if (isDecayable(state)) {
                // Flag 3 both updates neighbours and sends the change to clients; each of the 25
                // samples converts at most one block.
                level.m_7731_(pos, ModBlocks.MOON_DECAY.get().m_49966_(), 3);
            }
        }
    }

    /**
     * Only states of the listed blocks can be turned into the decay block; anything else is left
     * untouched.
     */
    private boolean isDecayable(BlockState s) {
        return s.m_60713_(Blocks.f_50440_) || s.m_60713_(Blocks.f_50493_) ||
               s.m_60713_(Blocks.f_50069_) || s.m_60713_(Blocks.f_152550_) ||
               s.m_60713_(Blocks.f_49992_) || s.m_60713_(Blocks.f_49994_) ||
               s.m_60713_(Blocks.f_50546_) || s.m_60713_(Blocks.f_50599_) ||
               s.m_60713_(Blocks.f_50195_) || s.m_60713_(Blocks.f_50127_) ||
               s.m_60713_(Blocks.f_152544_) || s.m_60713_(Blocks.f_220864_);
    }

    // ---- Сообщения ----
    private static final String[] MOON_MSGS = {
        "", // 0
        "§7§l[ЛУНА] Луна треснула... (1/10)",
        "§7§l[ЛУНА] Трещина расширяется... (2/10)",
        "§8§l[ЛУНА] Луна крошится. (3/10)",
        "§8§l[ЛУНА] Что-то не так с небом. (4/10)",
        "§4§l[ЛУНА] Луна разрушается. (5/10) §cБегите.",
        "§4§l[ЛУНА] ОНА СМОТРИТ СКВОЗЬ ТРЕЩИНЫ. (6/10)",
        "§4§l[ЛУНА] Звёзды гаснут одна за другой. (7/10)",
        "§c§l[ЛУНА] Луна почти мертва. (8/10)",
        "§c§l[ЛУНА] ВЫ СЛЫШИТЕ ЭТО? (9/10)",
        "§5§l[ЛУНА] ☽ ЛУНА РУХНУЛА. МИР УМИРАЕТ. ☽",
    };

    /**
     * Index 0 is an empty filler so the crack count can index the array directly; counts outside
     * 1..10 send nothing.
     */
    private void broadcastMoonMessage(ServerLevel level, int cracks) {
        if (cracks < 1 || cracks >= MOON_MSGS.length) return;
        for (Player p : level.m_6907_())
            p.m_213846_(Component.m_237113_(MOON_MSGS[cracks]));
    }

    private void broadcastApocalypse(ServerLevel level) {
        String[] lines = {
            "\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
            "§5§l      ЛУНА РАЗРУШЕНА      ",
            "§4§l  МИР НАЧИНАЕТ УМИРАТЬ   ",
            "§8§l  Земля превращается в прах...",
            "\u00a75\u00a7l\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550",
        };
        for (Player p : level.m_6907_()) {
            for (String l : lines) p.m_213846_(Component.m_237113_(l));
            // Applied after the text lines, so every online player gets both effects along with
            // the announcement.
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
        }
    }

    private static final String[] LUNAR_MESSAGES = {
        "Луна смотрит на тебя...",
        "Трещины растут с каждым вздохом.",
        "Небо умирает. Ты следующий.",
        "Земля помнит то, что ты забыл.",
        "Он идёт за тобой. Всегда.",
        "Луна плачет. Слышишь?",
        "Скоро всё закончится.",
        "Ты не должен был сюда приходить.",
    };

    /**
     * Picks uniformly from LUNAR_MESSAGES; the list must not be empty or nextInt throws.
     */
    private String getLunarMessage() {
        return LUNAR_MESSAGES[random.nextInt(LUNAR_MESSAGES.length)];
    }
}
