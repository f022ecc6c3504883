/*
 * Entry point of the mod: the constructor wires everything onto the two Forge event buses.
 * Deferred registers for entities, sounds, blocks and items are attached to the mod bus, along
 * with a listener that gives each of the six entity types its attribute set. Three gameplay
 * handler objects and this instance go on the global Forge bus, where this instance adds the mod's
 * command tree.
 */
package com.ZenneTix.stopmakemecry;

import com.ZenneTix.stopmakemecry.command.SMMCCommand;
import com.ZenneTix.stopmakemecry.entity.CrawlerEntity;
import com.ZenneTix.stopmakemecry.entity.MoonGolemEntity;
import com.ZenneTix.stopmakemecry.entity.PhantomWatcherEntity;
import com.ZenneTix.stopmakemecry.entity.ShadowEntity;
import com.ZenneTix.stopmakemecry.entity.VoidBossEntity;
import com.ZenneTix.stopmakemecry.entity.WraithEntity;
import com.ZenneTix.stopmakemecry.events.HorrorEvents;
import com.ZenneTix.stopmakemecry.events.MoonCrackSystem;
import com.ZenneTix.stopmakemecry.events.NightSpawnEvents;
import com.ZenneTix.stopmakemecry.init.ModBlocks;
import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModItems;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(StopMakeMeCryMod.MOD_ID)
public class StopMakeMeCryMod {

    public static final String MOD_ID = "stopmakemecry";

    public StopMakeMeCryMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.ENTITIES.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);

        // Plain listener rather than an annotation: the EntityAttributeCreationEvent parameter
        // type decides which mod-bus event reaches it.
        bus.addListener(this::registerAttributes);

        MinecraftForge.EVENT_BUS.register(new HorrorEvents());
        MinecraftForge.EVENT_BUS.register(new MoonCrackSystem());
        MinecraftForge.EVENT_BUS.register(new NightSpawnEvents());
        // Needed for the @SubscribeEvent method onRegisterCommands below; without this line the
        // command is never added.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Each entity type gets the attribute set built from its own createAttributes(); the six
     * entries match the six renderers bound in ClientSetup.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SHADOW.get(),          ShadowEntity.createAttributes().m_22265_());
        event.put(ModEntities.VOID_BOSS.get(),       VoidBossEntity.createAttributes().m_22265_());
        event.put(ModEntities.CRAWLER.get(),         CrawlerEntity.createAttributes().m_22265_());
        event.put(ModEntities.PHANTOM_WATCHER.get(), PhantomWatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.MOON_GOLEM.get(),      MoonGolemEntity.createAttributes().m_22265_());
        event.put(ModEntities.WRAITH.get(),          WraithEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SMMCCommand.register(event.getDispatcher());
    }
}
