/*
 * Client renderer that draws the wraith with the humanoid model and its texture, stretched tall
 * and thin and always at full brightness.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WraithRenderer extends HumanoidMobRenderer<WraithEntity, HumanoidModel<WraithEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("stopmakemecry", "textures/entity/wraith.png");
    public WraithRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }
    @Override
    public ResourceLocation m_5478_(WraithEntity entity) { return TEXTURE; }
    @Override
    protected void m_7546_(WraithEntity entity, PoseStack poseStack, float partialTick) {
        // Shrinks width and depth by 10 percent and adds 15 percent to height.
        poseStack.m_85841_(0.90f, 1.15f, 0.90f);
    }
    // Всегда полная яркость, независимо от освещения
    @Override
    public void m_7392_(WraithEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Passes the packed maximum light value in place of the incoming one.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, 0xF000F0);
    }
}
