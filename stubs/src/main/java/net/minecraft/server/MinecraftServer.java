// Stand-in for the game: only what this mod calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The server of a single-player world: the overworld (a flat world), one player at (0, 64, 0)
 * with permission level 4, the command dispatcher holding the game's `time set` and `gamerule
 * doDaylightCycle`, the server tick, and saving. The world folder holds "data/<key>.dat" per
 * saved-data key and "level.dat" with the world's times (see DimensionDataStorage for the format).
 */
public class MinecraftServer {
    /** Host-only: the doDaylightCycle game rule. */
    public boolean daylightCycle = true;

    private final ServerLevel overworld;
    private final ServerPlayer player;
    private final DimensionDataStorage levelFile;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Host-only: opens (or creates) the world in that folder. */
    public MinecraftServer(Path worldFolder) {
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        this.levelFile = new DimensionDataStorage(worldFolder);
        LevelTimes times = levelFile.m_164861_(LevelTimes::load, LevelTimes::new, "level");
        overworld.setDayTime(times.dayTime);
        overworld.setGameTime(times.gameTime);
        daylightCycle = times.daylightCycle;
        this.player = new ServerPlayer(overworld);
        player.m_7678_(0, 64, 0, 0, 0);
        overworld.addPlayer(player);
        registerGameCommands();
    }

    /** The overworld. */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** The level of a dimension (only the overworld exists), or null. */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return dimension == Level.f_46428_ ? overworld : null;
    }

    /** Host-only. */
    public ServerPlayer getPlayer() {
        return player;
    }

    /** Host-only: the server's command dispatcher. */
    public CommandDispatcher<CommandSourceStack> dispatcher() {
        return dispatcher;
    }

    /** Host-only: runs a command (without '/'); a failure goes to the source and gives 0. */
    public int runCommand(String command, CommandSourceStack source) {
        String input = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    /**
     * Host-only: one server tick. Game time +1, day time +1 unless the daylight cycle is off.
     * Per level: LevelTickEvent START, each entity ticks, removed ones dropped, END. Per player:
     * PlayerTickEvent START, the player's tick, END. Then every living entity (players too): its stuck
     * multiplier is cleared, the block under its feet gets m_141947_ (step on) and the block it stands
     * in m_7892_ (inside).
     */
    public void tickServer() {
        for (ServerLevel level : levels()) {
            level.setGameTime(level.m_46467_() + 1);
            if (daylightCycle) level.setDayTime(level.m_46468_() + 1);
        }
        for (ServerLevel level : levels()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            for (Entity e : new ArrayList<>(level.entities())) {
                if (!e.isRemoved()) e.m_8119_();
            }
            level.dropRemoved();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        for (ServerLevel level : levels()) {
            for (ServerPlayer p : new ArrayList<>(level.m_6907_())) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                p.tickPlayer();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
        }
        // Step-on and inside run here once per tick, even for an entity that has not moved; the
        // game calls them from movement and collision.
        for (ServerLevel level : levels()) {
            List<Entity> living = new ArrayList<>(level.m_6907_());
            living.addAll(level.entities());
            for (Entity e : living) {
                if (!(e instanceof LivingEntity) || e.isRemoved()) continue;
                e.stuckSpeedMultiplier = null;
                BlockPos feet = e.m_20183_();
                BlockPos below = feet.m_7495_();
                BlockState under = level.m_8055_(below);
                under.getBlock().m_141947_(level, below, under, e);
                BlockState inside = level.m_8055_(feet);
                inside.getBlock().m_7892_(inside, level, feet, e);
            }
            level.dropRemoved();
        }
    }

    /** Host-only: writes every dirty saved data and the world's times. */
    public void saveData() {
        for (ServerLevel level : levels()) {
            level.m_8895_().save();
        }
        LevelTimes times = levelFile.m_164861_(LevelTimes::load, LevelTimes::new, "level");
        times.dayTime = overworld.m_46468_();
        times.gameTime = overworld.m_46467_();
        times.daylightCycle = daylightCycle;
        times.m_77762_();
        levelFile.save();
    }

    private List<ServerLevel> levels() {
        return List.of(overworld);
    }

    private void registerGameCommands() {
        // Only day, night and a bare tick count are accepted here; the game also takes noon,
        // midnight and unit suffixes such as 1d.
        dispatcher.register(Commands.m_82127_("time")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82127_("day").executes(ctx -> setTime(ctx.getSource(), 1000)))
                        .then(Commands.m_82127_("night").executes(ctx -> setTime(ctx.getSource(), 13000)))
                        .then(Commands.m_82129_("time", IntegerArgumentType.integer(0, Integer.MAX_VALUE))
                                .executes(ctx -> setTime(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "time"))))));
        dispatcher.register(Commands.m_82127_("gamerule")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("doDaylightCycle")
                        .executes(ctx -> {
                            boolean v = daylightCycle;
                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                    "Gamerule doDaylightCycle is currently set to: " + v), false);
                            return v ? 1 : 0;
                        })
                        .then(Commands.m_82129_("value", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean v = BoolArgumentType.getBool(ctx, "value");
                                    daylightCycle = v;
                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                            "Gamerule doDaylightCycle is now set to: " + v), true);
                                    return 1;
                                }))));
    }

    private int setTime(CommandSourceStack source, int time) {
        for (ServerLevel level : levels()) {
            level.setDayTime(time);
        }
        source.m_288197_(() -> Component.m_237113_("Set the time to " + time), true);
        // Gives back the value as typed; the game gives the new day time modulo 24000, so 30000
        // yields 6000.
        return time;
    }

    /** The world's times and game rule, kept in "level.dat". */
    private static final class LevelTimes extends SavedData {
        long dayTime;
        long gameTime;
        boolean daylightCycle = true;

        static LevelTimes load(CompoundTag tag) {
            LevelTimes t = new LevelTimes();
            t.dayTime = tag.m_128454_("dayTime");
            t.gameTime = tag.m_128454_("gameTime");
            t.daylightCycle = !tag.m_128441_("doDaylightCycle") || tag.m_128471_("doDaylightCycle");
            return t;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128356_("dayTime", dayTime);
            tag.m_128356_("gameTime", gameTime);
            tag.m_128379_("doDaylightCycle", daylightCycle);
            return tag;
        }
    }
}
