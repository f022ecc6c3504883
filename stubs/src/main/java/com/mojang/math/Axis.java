// Stand-in for the game: only what this mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis: turns an angle into a quaternion about it. */
@FunctionalInterface
public interface Axis {
    /** Positive X. */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** Positive Y. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** rotation (radians) */
    Quaternionf rotation(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
