/*
 * Binds a renderer to each of the mod's six entity types on the client, during the mod-bus
 * renderer registration event. The entity types are read from the ModEntities holders with get().
 * The same six types receive attributes in StopMakeMeCryMod, so a type added there needs a
 * matching line here.
 */
package com.ZenneTix.stopmakemecry;

import com.ZenneTix.stopmakemecry.entity.CrawlerRenderer;
import com.ZenneTix.stopmakemecry.entity.MoonGolemRenderer;
import com.ZenneTix.stopmakemecry.entity.PhantomWatcherRenderer;
import com.ZenneTix.stopmakemecry.entity.ShadowRenderer;
import com.ZenneTix.stopmakemecry.entity.VoidBossRenderer;
import com.ZenneTix.stopmakemecry.entity.WraithRenderer;
import com.ZenneTix.stopmakemecry.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StopMakeMeCryMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer constructor is passed as a factory reference; the event calls it later
        // with its own context instead of building the renderer now.
        event.registerEntityRenderer(ModEntities.SHADOW.get(), ShadowRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_BOSS.get(), VoidBossRenderer::new);
        event.registerEntityRenderer(ModEntities.CRAWLER.get(), CrawlerRenderer::new);
        event.registerEntityRenderer(ModEntities.PHANTOM_WATCHER.get(), PhantomWatcherRenderer::new);
        event.registerEntityRenderer(ModEntities.MOON_GOLEM.get(), MoonGolemRenderer::new);
        event.registerEntityRenderer(ModEntities.WRAITH.get(), WraithRenderer::new);
    }
}
