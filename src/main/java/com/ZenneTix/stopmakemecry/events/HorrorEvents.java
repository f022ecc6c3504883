/*
 * Adds random horror events to each player on a periodic check: chat lines, sounds, effects, a
 * flash and spawned ShadowEntity mobs. onPlayerTick is the only entry point. It filters by tick
 * phase, by a level flag and by a modulo-20 counter, and computes the darkness and night flags
 * once. It then rolls an independent die for each event group, so several events can fire on the
 * same check. Public static switches gate the groups and are read at each roll, while the random
 * generator belongs to the instance and is shared by all the helper methods.
 */
package com.ZenneTix.stopmakemecry.events;

import com.ZenneTix.stopmakemecry.client.JumpscareRenderer;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HorrorEvents {

    // === ОБЩИЙ ВЫКЛЮЧАТЕЛЬ ===
    public static boolean eventsEnabled = true;

    // === ПОДКЛЮЧАЕМЫЕ ГРУППЫ СОБЫТИЙ ===
    public static boolean jumpscareEnabled = true;
    /**
     * Each group flag is read right next to its dice roll. The atmosphere, knock and choir sounds
     * have no group flag of their own and stop only when eventsEnabled is false.
     */
    public static boolean shadowSpawnEnabled = true;
    public static boolean effectsEnabled = true;
    public static boolean messagesEnabled = true;
    public static boolean crawlerSpawnEnabled = true;

    /**
     * One generator per instance drives every roll and pick below; nextInt(n) == 0 is a 1 in n
     * chance.
     */
    private final Random random = new Random();

    // Варианты пугающих сообщений
    private static final String[][] JUMPSCARE_VARIANTS = {
            {"§4§l☠  ОН ЗА ТОБОЙ  ☠", "§c§l        НЕ ОГЛЯДЫВАЙСЯ        "},
            {"§0§l▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓", "§4§l       ОН СМОТРИТ НА ТЕБЯ      "},
            {"§4§l         БЕГИ", "§c§lОН УЖЕ СЛЫШИТ ТВОИ ШАГИ"},
            {"§0§lОН СТОИТ ЗА ТОБОЙ.", "§4§l      Прямо сейчас."},
            {"§4§l☠ ☠ ☠ ☠ ☠ ☠ ☠ ☠ ☠ ☠", "§c§l    ТЫ УМРЁШЬ В ТЕМНОТЕ    "},
            {"§4§l☽ ЛУНА СМОТРИТ НА ТЕБЯ", "§d§l       ОНА ВСЕГДА СМОТРЕЛА"},
            {"§8§l  ЧТО-ТО ПРОШЛО МИМО...", "§4§l      ТЫ ЭТОГО НЕ ЗАМЕТИЛ"},
            {"§4§l⚠ ПРЕКРАТИ ИГРАТЬ ⚠", "§c§l   ОН НЕ ЛЮБИТ СВИДЕТЕЛЕЙ  "},
            {"§4§l    ОН СЧИТАЕТ ТВОИ ВДОХИ.", "§c§l         ...3... 2... 1..."},
            {"§4§l☠ СМЕРТЬ ЗАГРУЖАЕТСЯ...", "§d§l    ██████░░░░ 60%"},
            {"§0§lТЫ НЕ ОДИН", "§4§l   ОН ВСЕГДА БЫЛ ЗДЕСЬ"},
            {"§4§l   ОН ЗНАЕТ ГДЕ ТЫ СПИШЬ.", "§c§l       ОН ВСЕГДА ЗНАЛ."},
            {"§8§l        ...тише...", "§4§l    ОН СОВСЕМ РЯДОМ."},
            {"§4§l   ТЫ СЛЫШИШЬ ДЫХАНИЕ?", "§c§l     ЭТО НЕ ТВОЁ."},
            {"§0§l   СВЕТ БОЛЬШЕ НЕ ПОМОЖЕТ.", "§4§l    ОН ЖИВЁТ В ТЕНИ."},
            {"§4§l☽  ЛУНА УПАЛА.", "§d§l  МИР БОЛЬШЕ НЕ ТВОЙ."},
            {"§4§l⚠ НЕ СМОТРИ ВНИЗ ⚠", "§c§l    ОН ЖДЁТ ПОД НОГАМИ."},
            {"§8§l     Ты слышал это?", "§4§l    Нет. Не слышал."},
            {"§4§l  ПУСТОТА ВИДИТ ТЕБЯ.", "§5§l      ОНА ВСЕГДА ВИДЕЛА."},
            {"§0§l  ОН УЖЕ ВНУТРИ СТЕН.", "§4§l    Смотри на стены."},
            {"§4§l  ТЫ ДУМАЛ ЧТО ТЫ ОДИН?", "§c§l      НЕТ."},
            {"§4§l  ОН НАУЧИЛСЯ УЛЫБАТЬСЯ.", "§c§l      КАК ТЫ."},
            {"§0§l  ЗАКРОЙ ГЛАЗА.", "§4§l      НЕТ ПОДОЖДИ НЕ НАДО"},
            {"§4§lCANNOT FIND PLAYER", "§c§lCANNOT FIND PLAYER"},
            {"§4§l  NULL NULL NULL NULL", "§0§l  NULL NULL NULL NULL"},
    };

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {

        // === ГЛАВНЫЙ ВЫКЛЮЧАТЕЛЬ ===
        if (!eventsEnabled) return;

        // PlayerTickEvent fires at both the start and the end of a tick, so keeping only END stops
        // every event from rolling twice.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level = player.m_9236_();

        if (level.f_46443_) return;
        // Only checks where m_46467_() is a multiple of 20 go on; for example, 20 and 40 pass
        // while 21 to 39 return. Every 1-in-n chance below is therefore per passing check, not per
        // tick.
        if (level.m_46467_() % 20 != 0) return;

        // Both darkness tiers come from this single reading at the player's block. A reading of 7
        // counts as dark, 3 counts as both dark and very dark, and 8 or more counts as neither.
        int light = level.m_46803_(player.m_20183_());
        boolean isNight = level.m_46462_();
        boolean isDark = light < 8;
        boolean isVeryDark = light < 4;

        // === ТИХИЕ СООБЩЕНИЯ — редко ===
        if (messagesEnabled && isDark && random.nextInt(18) == 0) {
            player.m_213846_(Component.m_237113_(
                    ATMOSPHERE_MESSAGES[random.nextInt(ATMOSPHERE_MESSAGES.length)]));
        }

        // === ДЖАМПСКАРЫ ===
        if (jumpscareEnabled && isVeryDark && random.nextInt(40) == 0) {
            // This needs only very dark, not night, so it can fire by day; the chance is 1 in 40
            // per passing check.
            triggerJumpscare(player, level);
        }

        // === ЗВУКОВЫЕ ДЖАМПСКАРЫ — случайные скримеры ===
        if (jumpscareEnabled && isNight && isDark && random.nextInt(80) == 0) {
            String[] variant = JUMPSCARE_VARIANTS[random.nextInt(JUMPSCARE_VARIANTS.length)];
            // Unlike triggerJumpscare, this path plays only a sound plus optional lines, with no
            // effects and no flash.
            playAmbientScream(level, player);
            // Показываем сообщения тоже если включены
            if (messagesEnabled) {
                player.m_213846_(Component.m_237113_(variant[0]));
                player.m_213846_(Component.m_237113_(variant[1]));
            }
        }

        // === ТЕНИ ===
        if (shadowSpawnEnabled && isNight && isVeryDark && random.nextInt(120) == 0) {
            spawnShadow(player, level);
        }

        // === АТМОСФЕРНЫЕ ЗВУКИ — нечасто ===
        if (isNight && random.nextInt(10) == 0) {
            // Only night and eventsEnabled gate this roll, and at 1 in 10 it is the most frequent
            // roll in the handler.
            playRandomAmbient(level, player);
        }

        // === ЭФФЕКТЫ ===
        if (effectsEnabled && isDark && random.nextInt(60) == 0) {
            // MobEffectInstance takes a duration in ticks and then an amplifier, so these effects
            // last 100 and 60 ticks at amplifier 0, the lowest level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
        }
        if (effectsEnabled && isNight && random.nextInt(150) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0));
        }
        // The glitched warning needs messagesEnabled on top of effectsEnabled, so with effects off
        // neither the effect nor the text appears.
        if (effectsEnabled && isVeryDark && random.nextInt(100) == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0));
            if (messagesEnabled) {
                player.m_213846_(Component.m_237113_(
                        "§4§l" + glitchText("НЕ СМОТРИ")));
            }
        }

        // === СЕРДЦЕБИЕНИЕ при низком хп ===
        if (effectsEnabled && player.m_21223_() < 6.0F && random.nextInt(25) == 0) {
            // This fires whenever m_21223_() is below 6.0F, whatever the light or time, at a fixed
            // pitch of 0.6F.
            level.m_5594_(null, player.m_20183_(), ModSounds.HEARTBEAT.get(), SoundSource.PLAYERS, 1.0F, 0.6F);
        }

        // === ШЁПОТ — иногда ===
        if (messagesEnabled && isNight && random.nextInt(60) == 0) {
            // The whisper sound and its text come together and both depend on messagesEnabled.
            // Pitch is 0.5F plus up to 0.3F, so it falls between 0.5F and 0.8F.
            level.m_5594_(null, player.m_20183_(), ModSounds.WHISPER.get(), SoundSource.AMBIENT, 0.6F, 0.5F + random.nextFloat() * 0.3F);
            player.m_213846_(Component.m_237113_(WHISPER_MESSAGES[random.nextInt(WHISPER_MESSAGES.length)]));
        }

        // === СТУК ===
        if (isNight && random.nextInt(200) == 0) {
            // Pitch spans 0.4F to 0.6F, lower on average than the whisper.
            level.m_5594_(null, player.m_20183_(), ModSounds.KNOCK.get(), SoundSource.AMBIENT, 0.8F, 0.4F + random.nextFloat() * 0.2F);
        }

        // === ХОР ===
        if (isNight && random.nextInt(300) == 0) {
            level.m_5594_(null, player.m_20183_(), ModSounds.CHOIR.get(), SoundSource.AMBIENT, 0.5F, 0.5F);
        }
    }

    // ================================================================
    private void triggerJumpscare(Player player, Level level) {
        // The message pair is always drawn but shown only when messagesEnabled is on. triggerFlash
        // at the end is gated by none of the group flags here.
        String[] variant = JUMPSCARE_VARIANTS[random.nextInt(JUMPSCARE_VARIANTS.length)];
        // nextInt(3) yields 0, 1 or 2: 0 plays JUMPSCARE_2, 1 plays JUMPSCARE_3, and 2 falls to
        // the default JUMPSCARE, each a one-in-three chance.
        SoundEvent sound = switch (random.nextInt(3)) {
            case 0 -> ModSounds.JUMPSCARE_2.get();
            case 1 -> ModSounds.JUMPSCARE_3.get();
            default -> ModSounds.JUMPSCARE.get();
        };
        level.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, 1.0F, 0.6F);
        if (effectsEnabled) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));
        }
        if (messagesEnabled) {
            player.m_213846_(Component.m_237113_(variant[0]));
            player.m_213846_(Component.m_237113_(variant[1]));
        }
        JumpscareRenderer.triggerFlash();
    }

    // ================================================================
    // Скример в рандомном звуке
    private void playAmbientScream(Level level, Player player) {
        // This uses the same one-in-three pick as triggerJumpscare, but HORROR_AMBIENT takes one
        // slot. The sound plays on AMBIENT at volume 0.7F with a pitch from 0.3F to 0.7F.
        SoundEvent sound = switch (random.nextInt(3)) {
            case 0 -> ModSounds.JUMPSCARE_2.get();
            case 1 -> ModSounds.HORROR_AMBIENT.get();
            default -> ModSounds.JUMPSCARE_3.get();
        };
        level.m_5594_(null, player.m_20183_(), sound, SoundSource.AMBIENT, 0.7F, 0.3F + random.nextFloat() * 0.4F);
    }

    private void playRandomAmbient(Level level, Player player) {
        // There are ten cases for nextInt(10), so each sound has a 1 in 10 chance, and 9 lands on
        // the default MOON_CRACK.
        SoundEvent sound = switch (random.nextInt(10)) {
            case 0 -> ModSounds.WHISPER.get();
            case 1 -> ModSounds.HEARTBEAT.get();
            case 2 -> ModSounds.CHOIR.get();
            case 3 -> ModSounds.HORROR_AMBIENT.get();
            case 4 -> ModSounds.DEEP_RUMBLE.get();
            case 5 -> ModSounds.KNOCK.get();
            case 6 -> ModSounds.SHADOW_STEP.get();
            case 7 -> ModSounds.RITUAL_CHANT.get();
            case 8 -> ModSounds.VOID_DRONE.get();
            default -> ModSounds.MOON_CRACK.get();
        };
        // Volume (0.4F to 0.7F) and pitch (0.3F to 0.8F) are both drawn again on every call.
        level.m_5594_(null, player.m_20183_(), sound, SoundSource.AMBIENT,
                0.4F + random.nextFloat() * 0.3F, 0.3F + random.nextFloat() * 0.5F);
    }

    // ================================================================
    private String glitchText(String input) {
        // These are Unicode combining marks, which draw over the preceding character instead of
        // taking a place of their own.
        char[] ZALGO = {'\u0308', '\u0307', '\u0306', '\u0305', '\u0337', '\u0338'};
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            sb.append(c);
            // Each character gets at most one mark, with a 1 in 2 chance. For example, the 9
            // characters of НЕ СМОТРИ, space included, come out as 9 to 18 chars.
            if (random.nextInt(2) == 0) sb.append(ZALGO[random.nextInt(ZALGO.length)]);
        }
        return sb.toString();
    }

    // ================================================================
    private static final String[] ATMOSPHERE_MESSAGES = {
            "§4§l⚠ Он смотрит на тебя...", "§4§l⚠ Ты не один здесь.", "§8§l⚠ Что-то движется в тени...",
            "§4§l⚠ ОНО БЛИЗКО.", "§8§l⚠ Я вижу тебя.", "§4§l⚠ Не оглядывайся.",
            "§8§l⚠ Темнота — его дом.", "§4§l⚠ Ты слышишь это?",
            "§4§l⚠ Луна треснула сегодня ночью...", "§8§l⚠ Он ждёт пока ты устанешь.",
            "§8§l⚠ Кто-то дышит рядом.", "§8§l⚠ do not look behind you",
            "§8§l⚠ he found the door", "§4§l⚠ the script is broken"
    };

    /**
     * Static arrays are filled when the class loads, so declaring them after onPlayerTick does not
     * affect their use there.
     */
    private static final String[] WHISPER_MESSAGES = {
            "§8§o...иди сюда...", "§8§o...тс-с-с...", "§8§o...я вижу тебя...",
            "§8§o...беги...", "§8§o...не оглядывайся...", "§8§o...ты не один...",
            "§8§o...помоги мне...", "§8§o...он идёт...", "§8§o...почему ты здесь...",
            "§8§o...выключи компьютер...", "§8§o...i can see you...", "§8§o...don't breathe..."
    };

    private void spawnShadow(Player player, Level level) {
        // The heading is m_146908_() plus 180 degrees plus a random offset from -20 up to under
        // 20. For example, 0 with no offset gives 180 degrees.
        double angle = Math.toRadians(player.m_146908_() + 180 + (random.nextDouble() * 40 - 20));
        // The distance runs from 5 up to under 11 blocks.
        double dist = 5 + random.nextDouble() * 6;
        // With an angle of 180 degrees and a dist of 5, sin is 0 and cos is -1, so x stays put and
        // z drops by 5.
        double x = player.m_20185_() - Math.sin(angle) * dist;
        double z = player.m_20189_() + Math.cos(angle) * dist;
        // Y is taken straight from the player's m_20186_(). The int casts round toward zero before
        // the block position is built.
        BlockPos pos = new BlockPos((int) x, (int) player.m_20186_(), (int) z);
        ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(level);
        // The shadow is added and its step sound played only when creation returned a non-null
        // entity.
        if (shadow != null) {
            // Adding 0.5 to x and z places the shadow at the middle of the block cell rather than
            // at its corner.
            shadow.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
            level.m_7967_(shadow);
            // The step sound plays at the spawn position rather than at the player.
            level.m_5594_(null, pos, ModSounds.SHADOW_STEP.get(), SoundSource.HOSTILE, 0.4F, 0.3F);
        }
    }
}
