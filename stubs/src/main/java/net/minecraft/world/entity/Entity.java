// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything in the world: a position, a box from its type's size, synced data, a removed flag. */
public abstract class Entity {
    private static int nextId = 1;

    /** Plain running number, printed as "#<n>". */
    public final int id = nextId++;

    protected final SynchedEntityData f_19804_;
    /** noPhysics: passes through blocks (nothing here moves entities anyway). */
    public boolean f_19794_;
    /** tickCount: ticks lived. */
    public int f_19797_;

    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;
    private Component customName;
    private boolean customNameVisible;
    /** Last multiplier a block it stands in slowed it by (m_7601_); null when none. */
    public Vec3 stuckSpeedMultiplier;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** defineSynchedData: subclasses define their synced values here. */
    protected void m_8097_() {}

    /** tick */
    public void m_8119_() {
        // This only counts ticks; the game's base tick also handles fire, air, fluids and portals.
        f_19797_++;
    }

    // ---- position ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** moveTo(x, y, z, yaw, pitch) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** yRot */
    public float m_146908_() { return yRot; }

    /** Plain: pitch. */
    public float xRot() { return xRot; }

    /** setDeltaMovement */
    public void m_20334_(double dx, double dy, double dz) { this.deltaMovement = new Vec3(dx, dy, dz); }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    /** getBoundingBox: the type's width around x/z, its height up from y. */
    public AABB m_20191_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    /** makeStuckInBlock: only recorded. */
    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.stuckSpeedMultiplier = multiplier;
    }

    // ---- world ----
    /** level */
    public Level m_9236_() { return level; }

    /** getType */
    public EntityType<?> getType() { return type; }


    /** discard */
    public void m_146870_() { removed = true; }

    /** isRemoved */
    public boolean isRemoved() { return removed; }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** isInvisible */
    public boolean m_20145_() { return false; }

    /** Overridden by the mod (phantom watcher); nothing here reads it. */
    public boolean m_20147_() { return false; }

    // ---- name ----
    /** setCustomName */
    public void m_6593_(Component name) { this.customName = name; }

    /** setCustomNameVisible */
    public void m_20340_(boolean visible) { this.customNameVisible = visible; }

    /** getCustomName: null when it has none. */
    public Component getCustomName() { return customName; }


    /** Plain: "<type id> #<n>" for printed lines. */
    public String describe() { return type.id + " #" + id; }

    // ---- tracking ----
    /** startSeenByPlayer */
    public void m_6457_(ServerPlayer player) {}

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {}

    // ---- commands ----
    /** createCommandSourceStack */
    public CommandSourceStack commandSource() {
        return new CommandSourceStack(this, level instanceof ServerLevel sl ? sl : null, permissionLevel());
    }

    /** Plain: the permission level of its command source (a player in this single-player world: 4). */
    protected int permissionLevel() { return 0; }
}
