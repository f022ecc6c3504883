// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transforms; the top one is what pose calls change. */
public class PoseStack {
    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f()));
    }

    /** pushPose */
    public void m_85836_() {
        stack.push(new Pose(new Matrix4f(stack.peek().pose)));
    }

    /** popPose */
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.pop();
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        // Only the pose matrix turns here; the game's Pose also rotates its normal matrix.
        stack.peek().pose.rotate(rotation);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        stack.peek().pose.scale(x, y, z);
    }

    /** last */
    public Pose m_85850_() {
        return stack.peek();
    }

    /** Host-only: how many poses are on the stack (1 when balanced). */
    public int depth() {
        return stack.size();
    }
}
