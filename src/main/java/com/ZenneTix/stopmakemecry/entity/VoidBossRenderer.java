/*
 * Client renderer that draws the boss with the humanoid model and its texture, enlarged by a
 * factor that pulses over time and grows with the synced phase, always at full brightness.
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

public class VoidBossRenderer extends HumanoidMobRenderer<VoidBossEntity, HumanoidModel<VoidBossEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("stopmakemecry", "textures/entity/void_boss.png");
    public VoidBossRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.8f);
    }
    @Override
    public ResourceLocation m_5478_(VoidBossEntity entity) { return TEXTURE; }
    @Override
    protected void m_7546_(VoidBossEntity entity, PoseStack poseStack, float partialTick) {
        // The sine of the tick count gives a slow pulse of ±0.04.
        float breathe = Mth.m_14031_(entity.f_19797_ * 0.1f) * 0.04f;
        // Each phase adds 15 percent: 1.0, 1.15, 1.3.
        float phaseScale = 1.0f + entity.getPhase() * 0.15f;
        // E.g. phase 2 at the peak of the pulse gives 2.04 × 1.3 = 2.652 across and 2.652 × 1.1 ≈
        // 2.917 tall.
        float s = (2.0f + breathe) * phaseScale;
        poseStack.m_85841_(s, s * 1.1f, s);
    }
    // Всегда полная яркость, независимо от освещения
    @Override
    public void m_7392_(VoidBossEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 0xF000F0 packs maximum block and sky light, replacing the incoming light value.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, 0xF000F0);
    }
}
