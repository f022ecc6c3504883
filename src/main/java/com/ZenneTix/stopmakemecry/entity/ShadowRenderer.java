/*
 * Renders the shadow with the humanoid model, a per-tick scale pulse, and full light regardless of
 * the light value passed in.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ShadowRenderer extends HumanoidMobRenderer<ShadowEntity, HumanoidModel<ShadowEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("stopmakemecry", "textures/entity/shadow.png");

    public ShadowRenderer(EntityRendererProvider.Context ctx) {
        // The trailing 0.5 is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(ShadowEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(ShadowEntity entity, PoseStack poseStack, float partialTick) {
        // Дополнительные модификации масштаба для "дыхания" тени
        float breathe = Mth.m_14031_(entity.f_19797_ * 0.08f) * 0.03f;
        float scale = 1.0f + breathe;
        // The vertical scale adds half the pulse on top of 1.1. For breathe 0.02, x and z are 1.02
        // and y is 1.11. f_19797_ is read without partialTick, so the pulse changes once per tick.
        poseStack.m_85841_(scale, 1.1f + breathe * 0.5f, scale);
    }

    /**
     * This uses the same packing as the watcher renderer: 0xF000F0 carries light 15 in both halves
     * and replaces the caller's packedLight.
     */
    @Override
    public void m_7392_(ShadowEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Тень всегда рисуется с максимальной яркостью
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, 0xF000F0);
    }
}
