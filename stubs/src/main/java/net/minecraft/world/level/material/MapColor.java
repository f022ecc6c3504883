// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.material;

/** A block's colour on maps. */
public class MapColor {
    public static final MapColor f_283779_ = new MapColor("moon stone colour");
    public static final MapColor f_283889_ = new MapColor("decay colour");
    public static final MapColor f_283892_ = new MapColor("moss colour");
    public static final MapColor f_283927_ = new MapColor("void colour");
    /** Host-only: what a block has when its properties name none. */
    public static final MapColor NONE = new MapColor("none");

    private final String name;

    private MapColor(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
