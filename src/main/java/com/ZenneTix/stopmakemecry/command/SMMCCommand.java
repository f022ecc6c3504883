/*
 * Builds and registers the admin command tree for the horror mod's runtime controls. It covers
 * switches on the static HorrorEvents fields, edits to the MoonCrackSystem data of the caller's
 * level, one-shot sound, effect and boss triggers, and two presets that set everything at once.
 * Each subcommand reads its Brigadier argument, writes state, then reports through broadcast or
 * source feedback. The status view reads back the same static fields and MoonData that the other
 * branches write. The lowercase alias is built by looking up the uppercase root, so it can only be
 * registered after that root is in the dispatcher.
 */
package com.ZenneTix.stopmakemecry.command;

import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class SMMCCommand {

    /**
     * Called once with the dispatcher. Every executes lambda returns 1 as its Brigadier result,
     * whether or not it changed anything.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate (m_6761_ with 2) sits on the root node, so it gates every
        // subcommand below it. The bare command with no arguments only prints the menu.
        LiteralArgumentBuilder<CommandSourceStack> smmc = Commands.m_82127_("SMMC")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> { showMenu(ctx.getSource()); return 1; })

                .then(Commands.m_82127_("events")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    // The HorrorEvents switches are static fields, so a toggle
                                    // applies to every level. MoonData is different: it is fetched
                                    // for the caller's level on each call.
                                    HorrorEvents.eventsEnabled = v;
                                    broadcast(ctx.getSource(), "§4☠ События: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("moon")
                        .then(Commands.m_82129_("cracks", IntegerArgumentType.integer(0, 10))
                                .executes(ctx -> {
                                    // The parser already limits the value to 0..10, so nothing
                                    // outside that range reaches this line.
                                    int c = IntegerArgumentType.getInteger(ctx, "cracks");
                                    MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(ctx.getSource().m_81372_());
                                    d.moonCracks = c;
                                    // Only the top value turns worldDying on. For example, moon 7
                                    // stores 7 cracks and clears worldDying, even if an infection
                                    // command had set it.
                                    d.worldDying = c >= 10;
                                    // Every branch that writes MoonData calls m_77762_ after all
                                    // its field writes, so it stays last here.
                                    d.m_77762_();
                                    broadcast(ctx.getSource(), "§5☽ Трещин луны: §d" + c + "/10");
                                    return 1;
                                }))
                        .then(Commands.m_82127_("reset")
                                .executes(ctx -> {
                                    MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(ctx.getSource().m_81372_());
                                    // These are the same four writes the calm preset makes, but
                                    // the HorrorEvents switches are left as they were.
                                    d.moonCracks = 0; d.lastCrackDay = -1; d.worldDying = false; d.decayLevel = 0;
                                    d.m_77762_();
                                    broadcast(ctx.getSource(), "§a☽ Луна восстановлена.");
                                    return 1;
                                })))

                .then(Commands.m_82127_("infection")
                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0, 20))
                                .executes(ctx -> {
                                    int lvl = IntegerArgumentType.getInteger(ctx, "level");
                                    MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(ctx.getSource().m_81372_());
                                    // This overwrites the same worldDying flag the moon branch
                                    // sets, so the last command wins. Infection 0 clears it even
                                    // with 10 cracks, and infection 3 sets it with 0 cracks.
                                    d.decayLevel = lvl; d.worldDying = lvl > 0;
                                    d.m_77762_();
                                    broadcast(ctx.getSource(), "§2☣ Заражение: §a" + lvl + "/20");
                                    return 1;
                                })))

                .then(Commands.m_82127_("jumpscare")
                        .executes(ctx -> { triggerJumpscare(ctx.getSource(), 1.0f); return 1; })
                        .then(Commands.m_82129_("volume", FloatArgumentType.floatArg(0.1f, 3.0f))
                                .executes(ctx -> {
                                    triggerJumpscare(ctx.getSource(), FloatArgumentType.getFloat(ctx, "volume"));
                                    return 1;
                                })))

                .then(Commands.m_82127_("sound")
                        .then(Commands.m_82129_("type", StringArgumentType.word())
                                .executes(ctx -> {
                                    // A single word token is passed through unchanged.
                                    // Unrecognised names are not rejected here; playSound maps
                                    // them to its default sound.
                                    playSound(ctx.getSource(), StringArgumentType.getString(ctx, "type"), 1.0f);
                                    return 1;
                                })
                                .then(Commands.m_82129_("volume", FloatArgumentType.floatArg(0f, 3f))
                                        .executes(ctx -> {
                                            playSound(ctx.getSource(),
                                                    StringArgumentType.getString(ctx, "type"),
                                                    FloatArgumentType.getFloat(ctx, "volume"));
                                            return 1;
                                        }))))

                .then(Commands.m_82127_("screamers")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    // The screamers subcommand writes jumpscareEnabled. The
                                    // jumpscare subcommand above never reads this field, so it
                                    // plays whatever the switch is set to.
                                    HorrorEvents.jumpscareEnabled = v;
                                    broadcast(ctx.getSource(), "§c💀 Скримеры: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("shadows")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    HorrorEvents.shadowSpawnEnabled = v;
                                    broadcast(ctx.getSource(), "§8👁 Тени: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("crawlers")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    HorrorEvents.crawlerSpawnEnabled = v;
                                    broadcast(ctx.getSource(), "§8🕷 Ползуны: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("effects")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    HorrorEvents.effectsEnabled = v;
                                    broadcast(ctx.getSource(), "§6⚗ Эффекты: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("messages")
                        .then(Commands.m_82129_("state", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "state");
                                    HorrorEvents.messagesEnabled = v;
                                    broadcast(ctx.getSource(), "§7💬 Сообщения: " + flag(v));
                                    return 1;
                                })))

                .then(Commands.m_82127_("boss")
                        .executes(ctx -> {
                            var level = ctx.getSource().m_81372_();
                            // The entity factory may return null. In that case nothing is spawned
                            // and no message is sent.
                            VoidBossEntity boss = ModEntities.VOID_BOSS.get().m_20615_(level);
                            if (boss != null) {
                                var src = ctx.getSource().m_81373_();
                                // Only a Player source gets a boss. Run from any other source, the
                                // branch does nothing visible.
                                if (src instanceof Player p) {
                                    // The boss is placed using three values read from the calling
                                    // player plus two zero angles. m_6710_ is then given that
                                    // player, and only then is the boss added to the level at 147.
                                    boss.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), 0, 0);
                                    boss.m_6710_(p);
                                    level.m_7967_(boss);

                                    // The roar is played at each player's position in the level,
                                    // with volume 2.0, pitch 0.5, in the HOSTILE category.
                                    for (Player pl : level.m_6907_()) {
                                        level.m_5594_(null, pl.m_20183_(), ModSounds.BOSS_ROAR.get(),
                                                SoundSource.HOSTILE, 2.0f, 0.5f);
                                    }
                                    broadcast(ctx.getSource(), "§5☠ Босс Пустоты призван!");
                                }
                            }
                            return 1;
                        }))

                .then(Commands.m_82127_("status")
                        .executes(ctx -> { showStatus(ctx.getSource()); return 1; }))

                .then(Commands.m_82127_("terror")
                        .executes(ctx -> {
                            var level = ctx.getSource().m_81372_();
                            MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(level);
                            // Ten cracks with worldDying true matches the moon branch's rule.
                            // Decay is set to 15, below the infection branch's cap of 20.
                            d.moonCracks = 10; d.worldDying = true; d.decayLevel = 15;
                            d.m_77762_();

                            // All six switches are forced on; calm sets the same six off.
                            HorrorEvents.crawlerSpawnEnabled = true;
                            HorrorEvents.messagesEnabled = true;
                            HorrorEvents.effectsEnabled = true;
                            HorrorEvents.shadowSpawnEnabled = true;
                            HorrorEvents.jumpscareEnabled = true;
                            HorrorEvents.eventsEnabled = true;

                            for (Player p : level.m_6907_()) {
                                // Durations are in ticks. At 20 ticks per second, 100 is 5 seconds
                                // and 200 is 10 seconds. The second effect uses amplifier 1, one
                                // level above the first.
                                p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                                p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1));
                                level.m_5594_(null, p.m_20183_(), ModSounds.BOSS_ROAR.get(),
                                        SoundSource.PLAYERS, 3.0f, 0.4f);
                                // The banner goes straight to each player instead of through
                                // broadcast. The command source therefore gets no feedback line
                                // from terror.
                                p.m_213846_(Component.m_237113_("§4§l[SMMC] ☠ РЕЖИМ УЖАСА АКТИВИРОВАН ☠"));
                            }
                            return 1;
                        }))

                .then(Commands.m_82127_("calm")
                        .executes(ctx -> {
                            var level = ctx.getSource().m_81372_();
                            MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(level);
                            // These are the same resets as moon reset; calm additionally switches
                            // every HorrorEvents flag off below.
                            d.moonCracks = 0; d.lastCrackDay = -1; d.worldDying = false; d.decayLevel = 0;
                            d.m_77762_();

                            HorrorEvents.crawlerSpawnEnabled = false;
                            HorrorEvents.messagesEnabled = false;
                            HorrorEvents.effectsEnabled = false;
                            HorrorEvents.shadowSpawnEnabled = false;
                            HorrorEvents.jumpscareEnabled = false;
                            HorrorEvents.eventsEnabled = false;

                            broadcast(ctx.getSource(), "§a[SMMC] 🌙 Всё успокоилось.");
                            return 1;
                        }));

        dispatcher.register(smmc);
        // This second root exists so the lowercase spelling also works. Its requires and executes
        // handle the bare "/smmc", while subcommands follow the redirect into the SMMC tree.
        dispatcher.register(Commands.m_82127_("smmc")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> { showMenu(ctx.getSource()); return 1; })
                .redirect(dispatcher.getRoot().getChild("SMMC")));
    }

    /**
     * The static menu text goes only to the command source, not to other players.
     */
    private static void showMenu(CommandSourceStack src) {
        src.m_288197_(() -> Component.m_237113_(
                "\n§5§l╔══════════════════════════════╗\n" +
                        "§5§l║  §d☠ §4§lSTOP MAKE ME CRY §d☠ §5§l  ║\n" +
                        "§5§l║       §8v2.0  КОМАНДНЫЙ ЦЕНТР    §5§l║\n" +
                        "§5§l╠══════════════════════════════╣\n" +
                        "§5§l║ §c/SMMC events <t/f>       §8— события\n" +
                        "§5§l║ §c/SMMC moon <0-10>        §8— луна\n" +
                        "§5§l║ §c/SMMC moon reset         §8— сброс луны\n" +
                        "§5§l║ §c/SMMC infection <0-20>   §8— заражение\n" +
                        "§5§l║ §c/SMMC jumpscare [vol]    §8— скример\n" +
                        "§5§l║ §c/SMMC screamers <t/f>    §8— скримеры вкл/выкл\n" +
                        "§5§l║ §c/SMMC shadows <t/f>      §8— тени\n" +
                        "§5§l║ §c/SMMC crawlers <t/f>     §8— ползуны\n" +
                        "§5§l║ §c/SMMC effects <t/f>      §8— эффекты\n" +
                        "§5§l║ §c/SMMC messages <t/f>     §8— сообщения\n" +
                        "§5§l║ §c/SMMC boss               §8— призвать босса\n" +
                        "§5§l║ §c/SMMC status             §8— статус\n" +
                        "§5§l╠══════════════════════════════╣\n" +
                        "§5§l║ §4§l/SMMC terror  §8— МАКСИМАЛЬНЫЙ УЖАС\n" +
                        "§5§l║ §a/SMMC calm    §8— тишина и покой\n" +
                        "§5§l╚══════════════════════════════╝"
        ), false);
    }

    private static void showStatus(CommandSourceStack src) {
        // The status view reads the MoonData of the source's level and the global static switches.
        // The lambda builds the text from the values as they stand when it runs.
        MoonCrackSystem.MoonData d = MoonCrackSystem.getMoonData(src.m_81372_());
        src.m_288197_(() -> Component.m_237113_(
                "\n§5§l╔══════════════════════════╗\n" +
                        "§5§l║  §4SMMC §8— Статус системы §5§l║\n" +
                        "§5§l╠══════════════════════════╣\n" +
                        "§5§l║ §7События:     " + flag(HorrorEvents.eventsEnabled) + "\n" +
                        "§5§l║ §7Скримеры:    " + flag(HorrorEvents.jumpscareEnabled) + "\n" +
                        "§5§l║ §7Тени:        " + flag(HorrorEvents.shadowSpawnEnabled) + "\n" +
                        "§5§l║ §7Ползуны:     " + flag(HorrorEvents.crawlerSpawnEnabled) + "\n" +
                        "§5§l║ §7Эффекты:     " + flag(HorrorEvents.effectsEnabled) + "\n" +
                        "§5§l║ §7Сообщения:   " + flag(HorrorEvents.messagesEnabled) + "\n" +
                        "§5§l║ §7Луна:        §d" + d.moonCracks + "/10\n" +
                        "§5§l║ §7Заражение:   §2" + d.decayLevel + "/20\n" +
                        "§5§l║ §7Мир умирает: " + flag(d.worldDying) + "\n" +
                        "§5§l╚══════════════════════════╝"
        ), false);
    }

    /**
     * Maps a boolean to a coloured on/off label used by both the toggle broadcasts and the status
     * view.
     */
    private static String flag(boolean v) {
        return v ? "§a§lВКЛ" : "§c§lВЫКЛ";
    }

    /**
     * Sends the prefixed line to every player in the source's level, then once more to the source
     * itself.
     */
    private static void broadcast(CommandSourceStack src, String msg) {
        var level = src.m_81372_();
        for (Player p : level.m_6907_()) {
            p.m_213846_(Component.m_237113_("§5[SMMC] §r" + msg));
        }
        // The source copy lets a caller that is not a player still see the result.
        src.m_288197_(() -> Component.m_237113_("§5[SMMC] §r" + msg), false);
    }

    /**
     * Applies to every player in the source's level at once. Each gets the jumpscare sound at the
     * given volume with pitch 0.6, two effects and a chat line.
     */
    private static void triggerJumpscare(CommandSourceStack src, float vol) {
        var level = src.m_81372_();
        for (Player p : level.m_6907_()) {
            level.m_5594_(null, p.m_20183_(), ModSounds.JUMPSCARE.get(),
                    SoundSource.PLAYERS, vol, 0.6f);
            // The first effect lasts 60 ticks (3 seconds) and the second 100 ticks (5 seconds),
            // both at amplifier 0.
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            p.m_213846_(Component.m_237113_("§4§l[!!] ОН ЗДЕСЬ!!!"));
        }
    }

    /**
     * Plays one sound at every player's position in the source's level, in the AMBIENT category at
     * pitch 1.0, then confirms to the source.
     */
    private static void playSound(CommandSourceStack src, String type, float vol) {
        var level = src.m_81372_();
        // The name is lower-cased before matching, so "Boss" and "BOSS" both select the roar.
        var sound = switch (type.toLowerCase()) {
            case "jumpscare" -> ModSounds.JUMPSCARE.get();
            case "whisper"   -> ModSounds.WHISPER.get();
            case "boss"      -> ModSounds.BOSS_ROAR.get();
            case "ritual"    -> ModSounds.RITUAL_CHANT.get();
            case "heartbeat" -> ModSounds.HEARTBEAT.get();
            case "menu"      -> ModSounds.MENU_THEME.get();
            // Any name not listed falls through to the horror ambient sound instead of failing.
            default          -> ModSounds.HORROR_AMBIENT.get();
        };
        for (Player p : level.m_6907_()) {
            level.m_5594_(null, p.m_20183_(), sound, SoundSource.AMBIENT, vol, 1.0f);
        }
        // The confirmation repeats the type exactly as typed. For example, "foo" is reported as
        // foo even though the ambient sound played.
        src.m_288197_(() -> Component.m_237113_(
                "§5[SMMC] §7Звук §c" + type + " §7воспроизведён."
        ), false);
    }
}
