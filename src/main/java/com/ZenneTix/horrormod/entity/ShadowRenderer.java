/*
 * Draws ShadowEntity with the humanoid layer f_171223_ and one fixed texture, stretching it
 * vertically before drawing. The 0.5f passed to the parent is its shadow radius.
 */
package com.ZenneTix.horrormod.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShadowRenderer extends HumanoidMobRenderer<ShadowEntity, HumanoidModel<ShadowEntity>> {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("horrormod", "textures/entity/shadow.png");

    public ShadowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(ShadowEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(ShadowEntity entity, PoseStack poseStack, float partialTick) {
        // Only the middle factor differs from 1, giving 1.15 on one axis for every entity and
        // frame.
        poseStack.m_85841_(1.0f, 1.15f, 1.0f);
    }
}
