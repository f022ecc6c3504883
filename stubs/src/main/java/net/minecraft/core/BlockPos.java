// Stand-in for the game: only what this mod calls.
package net.minecraft.core;

/** A block position: three whole numbers. Immutable, equal by value. */
public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    /** Offset by dx, dy, dz. */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** n blocks up. */
    public BlockPos m_6630_(int n) { return new BlockPos(x, y + n, z); }

    /** One block up. */
    public BlockPos m_7494_() { return m_6630_(1); }

    /** One block down. */
    public BlockPos m_7495_() { return m_6630_(-1); }

    /** Host-only: the neighbour in a direction. */
    public BlockPos relative(Direction d) {
        return new BlockPos(x + d.dx, y + d.dy, z + d.dz);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // Plain "x y z" here; the game prints BlockPos{x=…, y=…, z=…}.
        return x + " " + y + " " + z;
    }
}
