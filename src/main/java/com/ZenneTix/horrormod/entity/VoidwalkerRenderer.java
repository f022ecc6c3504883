/*
 * Draws VoidwalkerBoss with the humanoid layer f_171223_, a fixed texture and a 0.8f shadow
 * radius. It scales the model up by a factor that rises and falls with f_19797_.
 */
package com.ZenneTix.horrormod.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidwalkerRenderer extends HumanoidMobRenderer<VoidwalkerBoss, HumanoidModel<VoidwalkerBoss>> {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("horrormod", "textures/entity/voidwalker.png");

    public VoidwalkerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.8f);
    }

    @Override
    public ResourceLocation m_5478_(VoidwalkerBoss entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(VoidwalkerBoss entity, PoseStack poseStack, float partialTick) {
        // The sine of f_19797_ times 0.1 swings pulse between 0.96 and 1.04, repeating about every
        // 63 units of f_19797_. The uniform scale therefore ranges from 1.344 to 1.456.
        float pulse = 1.0f + (float)(Math.sin(entity.f_19797_ * 0.1) * 0.04);
        poseStack.m_85841_(1.4f * pulse, 1.4f * pulse, 1.4f * pulse);
    }
}
