// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.block;

/** The sounds a block makes; only named here, nothing plays them. */
public class SoundType {
    public static final SoundType f_154669_ = new SoundType("moss");
    public static final SoundType f_154677_ = new SoundType("deepslate");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56745_ = new SoundType("wool");
    /** Host-only: the default. */
    public static final SoundType DEFAULT = f_56742_;

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
