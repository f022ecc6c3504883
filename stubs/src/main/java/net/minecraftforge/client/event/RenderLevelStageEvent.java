// Stand-in for Forge: only what this mod calls.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.eventbus.api.Event;

/** A stage of drawing the world; listeners draw into it with the stage's pose. */
public class RenderLevelStageEvent extends Event {
    /** The stages the client posts. */
    public static final class Stage {
        /** Just after the sky (sun, moon, stars) has been drawn. */
        public static final Stage AFTER_SKY = new Stage("after_sky");

        private final String name;

        private Stage(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Stage stage;
    private final PoseStack poseStack;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, float partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public Stage getStage() {
        return stage;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
