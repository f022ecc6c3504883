/*
 * Renders the phantom watcher with the humanoid model at 1.5 times size and always at full light,
 * ignoring the light value the caller passes in.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PhantomWatcherRenderer extends HumanoidMobRenderer<PhantomWatcherEntity, HumanoidModel<PhantomWatcherEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("stopmakemecry", "textures/entity/phantom_watcher.png");

    public PhantomWatcherRenderer(EntityRendererProvider.Context ctx) {
        // The trailing 0.75 is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.75f);
    }

    @Override
    public ResourceLocation m_5478_(PhantomWatcherEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(PhantomWatcherEntity entity, PoseStack poseStack, float partialTick) {
        // Фантом — в 1.5 раза больше обычной модели
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
    }

    @Override
    public void m_7392_(PhantomWatcherEntity entity, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 0xF000F0 packs light 15 into both halves, with 0xF0 in the low and high 16 bits (15
        // shifted left by four), so the model stays lit in darkness. The packedLight argument is
        // discarded.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, 0xF000F0); // Максимальная яркость
    }
}
