// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws entities of type T; the stand-in draws nothing, its subclasses print what they would. */
public abstract class EntityRenderer<T extends Entity> {
    /** Packed light with full block and sky light. */
    public static final int FULL_BRIGHT = 0xF000F0;

    protected final float shadowRadius;

    /**
     * The context is ignored here; the game keeps its dispatcher and font.
     */
    protected EntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** render */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    /** Host-only: "full-bright" or "light <block light>" for a packed light value. */
    public static String lightText(int packedLight) {
        return packedLight == FULL_BRIGHT ? "full-bright" : "light " + ((packedLight >> 4) & 0xF);
    }
}
