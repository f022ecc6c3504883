/*
 * Draws the crawler with the vanilla spider model and a single fixed texture, widening and
 * flattening the model before it is rendered.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CrawlerRenderer extends MobRenderer<CrawlerEntity, SpiderModel<CrawlerEntity>> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("stopmakemecry", "textures/entity/crawler.png");

    public CrawlerRenderer(EntityRendererProvider.Context ctx) {
        // The model is baked from the spider layer supplied by the render context. The trailing
        // 0.7 is the shadow radius.
        super(ctx, new SpiderModel<>(ctx.m_174023_(ModelLayers.f_171245_)), 0.7f);
    }

    @Override
    public ResourceLocation m_5478_(CrawlerEntity entity) {
        return TEXTURE;
    }

    /**
     * Scales each frame by 1.5 on x and z and by 0.7 on y, so a part one unit tall draws 0.7 tall.
     */
    @Override
    protected void m_7546_(CrawlerEntity entity, PoseStack poseStack, float partialTick) {
        // Ползун шире и ниже обычного паука — жутче
        poseStack.m_85841_(1.5f, 0.7f, 1.5f);
    }
}
