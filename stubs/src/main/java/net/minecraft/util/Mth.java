// Stand-in for the game: only what this mod calls.
package net.minecraft.util;

public class Mth {
    private Mth() {}

    /** Sine of an angle in radians. */
    public static float m_14031_(float radians) {
        // Exact sine here, unlike the game, which reads a lookup table.
        return (float) Math.sin(radians);
    }
}
