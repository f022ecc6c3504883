// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import standin.Host;

/**
 * A living entity's renderer: render applies the renderer's scale to the pose, reads its texture
 * and prints one line "[render] <id> #<n> texture <rl> scale x y z <light>[ invisible]" instead of drawing.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, shadowRadius);
        this.model = model;
    }

    /** scale: called with the pose before the model would be drawn. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        try {
            // Only this hook touches the pose; the game also rotates and mirrors it, so the scale
            // read next is the hook's alone.
            m_7546_(entity, poseStack, partialTick);
            Vector3f scale = poseStack.m_85850_().m_252922_().getScale(new Vector3f());
            ResourceLocation texture = m_5478_(entity);
            Object id = entity.getType();
            String tex = String.valueOf(texture);
            int colon = tex.indexOf(':');
            String note = colon < 0 ? Host.resourceNote("minecraft", tex) : Host.resourceNote(tex.substring(0, colon), tex.substring(colon + 1));
            Host.print(String.format(Locale.ROOT, "[render] %s #%d texture %s scale %.2f %.2f %.2f %s%s",
                    id, entity.id, tex, scale.x, scale.y, scale.z, lightText(packedLight),
                    entity.m_20145_() ? " invisible" : "") + note);
        } finally {
            poseStack.m_85849_();
        }
    }
}
