// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * A flat world: air from y 64 up, grass at 63, dirt 60-62, stone 0-59, deepslate below; changed
 * blocks are kept. Time, one level-wide light value, and the entities in it.
 */
public abstract class Level implements LevelAccessor {
    /** The overworld, the only dimension here. */
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));

    /** Whether this is the client's copy of the world. */
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();

    private long dayTime;
    private long gameTime;
    private int light = 15;
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private DamageSources damageSources;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    // ── time and light ─────────────────────────────────────────────

    /** Day time: ticks since the world began, moved by /time set; the day is 24000 ticks. */
    public long m_46468_() { return dayTime; }

    /** Game time: ticks the world has run. */
    public long m_46467_() { return gameTime; }

    /** Night while the day time within its day is in [13000, 23000). */
    public boolean m_46462_() {
        long t = Math.floorMod(m_46468_(), 24000L);
        return t >= 13000 && t < 23000;
    }

    /** The sun's place in the day, 0 to 1 (0.5 at midnight, day time 18000). */
    public float m_46942_(float partialTick) {
        double t = (Math.floorMod(m_46468_(), 24000L) + partialTick) / 24000.0 - 0.25;
        return (float) (t - Math.floor(t));
    }

    /** The light at a position: one value for the whole level. */
    public int m_46803_(BlockPos pos) { return light; }

    /** Host-only. */
    public void setLight(int light) { this.light = Math.max(0, Math.min(15, light)); }

    /** Host-only. */
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    /** Host-only. */
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public ResourceKey<Level> m_46472_() { return f_46428_; }

    // ── blocks ──────────────────────────────────────────────────────

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = changed.get(pos);
        return state != null ? state : generated(pos.m_123342_());
    }

    private static BlockState generated(int y) {
        if (y >= 64) return Blocks.f_50016_.m_49966_();
        if (y == 63) return Blocks.f_50440_.m_49966_();
        if (y >= 60) return Blocks.f_50493_.m_49966_();
        if (y >= 0) return Blocks.f_50069_.m_49966_();
        return Blocks.f_152550_.m_49966_();
    }

    /**
     * Sets a block and prints the change. With flag bit 1 the six neighbours are told (their
     * m_7417_); a neighbour that turns into another state is set in turn.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos) == state) return false;
        changed.put(pos, state);
        standin.Host.print("[block] " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
                + " -> " + state.getBlock().id());
        if ((flags & 1) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos next = pos.relative(d);
                BlockState old = m_8055_(next);
                BlockState now = old.getBlock().m_7417_(old, d.opposite(), state, this, next, pos);
                if (now != old) m_7731_(next, now, flags);
            }
        }
        return true;
    }

    // ── entities ────────────────────────────────────────────────────

    /** Adds an entity: prints the spawn, and every player starts seeing it. */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        standin.Host.print("[spawn] " + entity.describe() + " at " + fmt(entity.m_20185_()) + " "
                + fmt(entity.m_20186_()) + " " + fmt(entity.m_20189_()));
        for (Player p : m_6907_()) {
            if (p instanceof ServerPlayer sp) entity.m_6457_(sp);
        }
        return true;
    }

    /** The entities of a class whose box meets the given box (players included). */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        List<Entity> all = new ArrayList<>(m_6907_());
        all.addAll(entities);
        for (Entity e : all) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    /** The players in this level. */
    public List<? extends Player> m_6907_() {
        return List.of();
    }

    /** Host-only: the entities added with m_7967_ (players not included). */
    public List<Entity> entities() { return entities; }

    /** Host-only: drops removed entities; prints each and every player stops seeing it. */
    public void dropRemoved() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) continue;
            entities.remove(e);
            standin.Host.print("[removed] " + e.describe());
            for (Player p : m_6907_()) {
                if (p instanceof ServerPlayer sp) e.m_6452_(sp);
            }
        }
    }

    // ── sounds, particles, damage ───────────────────────────────────

    /** Plays a sound at a block; the line names it (and notes a sound the resources lack). */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        ResourceLocation id = sound.location();
        standin.Host.print("[sound] " + id + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
                + " vol=" + fmt(volume) + " pitch=" + fmt(pitch)
                + standin.Host.soundNote(id.getNamespace(), id.getPath()));
    }

    /** Particles: the stand-in draws none. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    /** Host-only: a number as printed in lines ("1", "0.35", "-2.5"). */
    public static String fmt(double v) {
        String s = String.format(Locale.ROOT, "%.2f", v);
        if (s.contains(".")) s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        return s.equals("-0") ? "0" : s;
    }
}
