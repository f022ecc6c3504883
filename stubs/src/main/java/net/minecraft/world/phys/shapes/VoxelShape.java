// Stand-in for the game: only what this mod calls.
package net.minecraft.world.phys.shapes;

/** A block's outline: one box in block units (0 to 1). */
public class VoxelShape {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    /** Host-only. */
    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** Host-only: the whole block. */
    public static final VoxelShape FULL = new VoxelShape(0, 0, 0, 1, 1, 1);

    @Override
    public String toString() {
        return "box " + minX + " " + minY + " " + minZ + " " + maxX + " " + maxY + " " + maxZ;
    }
}
