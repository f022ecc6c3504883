/*
 * Renders the moon golem with the humanoid model and a fixed texture, enlarged 1.4 times, with a
 * small horizontal pulse driven by the entity's f_19797_ counter.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class MoonGolemRenderer extends HumanoidMobRenderer<MoonGolemEntity, HumanoidModel<MoonGolemEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("stopmakemecry", "textures/entity/moon_golem.png");

    public MoonGolemRenderer(EntityRendererProvider.Context ctx) {
        // The trailing 0.9 is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.9f);
    }

    @Override
    public ResourceLocation m_5478_(MoonGolemEntity entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoonGolemEntity entity, PoseStack poseStack, float partialTick) {
        // Лунный Голем — в 1.4x больше обычной модели, с лёгкой дрожью
        float breathe = Mth.m_14031_(entity.f_19797_ * 0.3f) * 0.01f;
        // Only x and z carry the pulse. For breathe equal to 0.005, the scale is 1.405 by 1.4 by
        // 1.405. The counter is read without partialTick, so the pulse steps once per tick rather
        // than smoothly per frame.
        poseStack.m_85841_(1.4f + breathe, 1.4f, 1.4f + breathe);
    }
}
