// Stand-in for the game: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    /** 0 (inclusive) to bound (exclusive). */
    int m_188503_(int bound);

    /** 0 (inclusive) to 1 (exclusive). */
    double m_188500_();

    /** Host-only: one backed by java.util.Random. */
    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) { return random.nextInt(bound); }

            @Override
            public double m_188500_() { return random.nextDouble(); }
        };
    }
}
