/*
 * Builds the "SMMC" command tree, with status, toggle and reset subcommands behind a single
 * m_6761_(2) requirement. Status and toggle read the HorrorConfig for the level returned by
 * m_129783_. Toggle flips one flag or all eight, calls m_77762_ on the config and sends the new
 * value. Reset zeroes the MoonCrackSystem data in that same level. Each handler returns 1 on
 * success; toggle returns 0 for an unknown feature name.
 */
package com.ZenneTix.horrormod.command;

import com.ZenneTix.horrormod.config.HorrorConfig;
import com.ZenneTix.horrormod.events.MoonCrackSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class SMMCCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("SMMC")
                .requires(src -> src.m_6761_(2))

                .then(Commands.m_82127_("status")
                    .executes(SMMCCommand::showStatus))

                .then(Commands.m_82127_("toggle")
                    .then(Commands.m_82129_("feature", StringArgumentType.word())
                        .suggests((ctx, b) -> {
                            for (String f : new String[]{
                                "screamers","shadow","moonCrack","worldDecay",
                                "boss","ambient","darkEffects","summoning","ALL"})
                                b.suggest(f);
                            return b.buildFuture();
                        })
                        .executes(SMMCCommand::toggle)))

                .then(Commands.m_82127_("reset")
                    .executes(SMMCCommand::resetMoon))
        );
    }

    private static int showStatus(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().m_81377_().m_129783_();
        HorrorConfig cfg = HorrorConfig.get(level);
        // Lists all eight flags in the same order as the toggle switch, each rendered by fmt as a
        // green ON or red OFF marker.
        String out =
            "§5§l╔══ Horror Mod Config ══╗\n" +
            "§5║ §fScreamers:    " + fmt(cfg.screamersEnabled) + "\n" +
            "§5║ §fShadow:       " + fmt(cfg.shadowEnabled) + "\n" +
            "§5║ §fMoon Crack:   " + fmt(cfg.moonCrackEnabled) + "\n" +
            "§5║ §fWorld Decay:  " + fmt(cfg.worldDecayEnabled) + "\n" +
            "§5║ §fBoss:         " + fmt(cfg.bossEnabled) + "\n" +
            "§5║ §fAmbient:      " + fmt(cfg.ambientSounds) + "\n" +
            "§5║ §fDark Effects: " + fmt(cfg.darkEffects) + "\n" +
            "§5║ §fSummoning:    " + fmt(cfg.summoningEnabled) + "\n" +
            "§5§l╚═══════════════════════╝";
        ctx.getSource().m_288197_(() -> Component.m_237113_(out), false);
        return 1;
    }

    private static String fmt(boolean v) { return v ? "§a✔ ON" : "§c✘ OFF"; }

    private static int toggle(CommandContext<CommandSourceStack> ctx) {
        String feature = StringArgumentType.getString(ctx, "feature");
        ServerLevel level = ctx.getSource().m_81377_().m_129783_();
        HorrorConfig cfg = HorrorConfig.get(level);
        boolean newVal;

        // Only the lowercased copy is matched; the original feature string is kept for the reply
        // unless the ALL branch replaces it.
        switch (feature.toLowerCase()) {
            case "screamers" -> { cfg.screamersEnabled = !cfg.screamersEnabled; newVal = cfg.screamersEnabled; }
            case "shadow" -> { cfg.shadowEnabled = !cfg.shadowEnabled; newVal = cfg.shadowEnabled; }
            case "mooncrack" -> { cfg.moonCrackEnabled = !cfg.moonCrackEnabled; newVal = cfg.moonCrackEnabled; }
            case "worlddecay" -> { cfg.worldDecayEnabled = !cfg.worldDecayEnabled; newVal = cfg.worldDecayEnabled; }
            case "boss" -> { cfg.bossEnabled = !cfg.bossEnabled; newVal = cfg.bossEnabled; }
            case "ambient" -> { cfg.ambientSounds = !cfg.ambientSounds; newVal = cfg.ambientSounds; }
            case "darkeffects" -> { cfg.darkEffects = !cfg.darkEffects; newVal = cfg.darkEffects; }
            case "summoning" -> { cfg.summoningEnabled = !cfg.summoningEnabled; newVal = cfg.summoningEnabled; }
            case "all" -> {
                // ALL picks its direction from only the first three flags. If screamers, shadow
                // and moonCrack are all on, every flag goes off; otherwise every flag goes on. For
                // example, with only boss off, the three are on, so ALL turns all eight off, boss
                // included.
                boolean allOn = cfg.screamersEnabled && cfg.shadowEnabled && cfg.moonCrackEnabled;
                newVal = !allOn;
                cfg.screamersEnabled = cfg.shadowEnabled = cfg.moonCrackEnabled =
                cfg.worldDecayEnabled = cfg.bossEnabled = cfg.ambientSounds =
                cfg.darkEffects = cfg.summoningEnabled = newVal;
                // Replaces the label, so the broadcast reads "ALL features → ..." instead of the
                // typed word.
                feature = "ALL features";
            }
            // An unknown name reports an error and returns 0 before m_77762_, so the config is
            // left untouched and unmarked.
            default -> {
                ctx.getSource().m_81352_(Component.m_237113_("§cUnknown feature: " + feature +
                    "\n§7Use: screamers, shadow, moonCrack, worldDecay, boss, ambient, darkEffects, summoning, ALL"));
                return 0;
            }
        }

        // Every branch that changed a flag reaches this single call after the switch.
        cfg.m_77762_();
        // Lambdas may capture only effectively final locals, and feature and newVal are both
        // assigned inside the switch, so these copies are needed.
        final boolean finalVal = newVal;
        final String finalFeature = feature;
        ctx.getSource().m_288197_(
            () -> Component.m_237113_("§5[SMMC] §f" + finalFeature + " → " +
                (finalVal ? "§aON ✔" : "§cOFF ✘")), true);
        return 1;
    }

    /**
     * Works on the m_129783_ level, as status and toggle do, regardless of where the command
     * source is.
     */
    private static int resetMoon(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().m_81377_().m_129783_();
        MoonCrackSystem.MoonData data = MoonCrackSystem.getMoonData(level);
        // Sets moonCracks and decayLevel to 0, worldDying to false and lastCrackDay to -1, then
        // calls m_77762_ on the data, as toggle does for the config.
        data.moonCracks = 0;
        data.worldDying = false;
        data.decayLevel = 0;
        data.lastCrackDay = -1;
        data.m_77762_();
        ctx.getSource().m_288197_(
            () -> Component.m_237113_("§5[SMMC] §fMoon reset to day 0."), true);
        return 1;
    }
}
