// Stand-in for the game: only what this mod calls.
package net.minecraft.world.phys;

/** A point or a motion: three decimals. */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public final double f_82479_;
    public final double y;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.y = y;
        this.f_82481_ = z;
    }

    /** This minus the other. */
    public Vec3 m_82546_(Vec3 other) {
        return new Vec3(f_82479_ - other.f_82479_, y - other.y, f_82481_ - other.f_82481_);
    }

    /** Length 1 in the same direction (zero stays zero). */
    public Vec3 m_82541_() {
        double length = Math.sqrt(f_82479_ * f_82479_ + y * y + f_82481_ * f_82481_);
        return length < 1.0E-4 ? ZERO : new Vec3(f_82479_ / length, y / length, f_82481_ / length);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "(%.3f, %.3f, %.3f)", f_82479_, y, f_82481_);
    }
}
