/*
 * Bootstraps the mod when its constructor runs. It attaches the entity, sound, block and item
 * registers and an attribute listener to the mod event bus. It registers the HorrorEvents and
 * MoonCrackSystem handlers and a command hook on the global Forge bus. The attribute listener
 * reads entries from ModEntities, so it depends on that register being attached here.
 */
package com.ZenneTix.horrormod;

import com.ZenneTix.horrormod.command.SMMCCommand;
import com.ZenneTix.horrormod.entity.ShadowEntity;
import com.ZenneTix.horrormod.entity.VoidwalkerBoss;
import com.ZenneTix.horrormod.events.HorrorEvents;
import com.ZenneTix.horrormod.events.MoonCrackSystem;
import com.ZenneTix.horrormod.init.ModBlocks;
import com.ZenneTix.horrormod.init.ModEntities;
import com.ZenneTix.horrormod.init.ModItems;
import com.ZenneTix.horrormod.init.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(HorrorMod.MOD_ID)
public class HorrorMod {

    public static final String MOD_ID = "horrormod";

    public HorrorMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ModEntities must be attached to this bus, because registerAttributes later calls get()
        // on its SHADOW and VOIDWALKER entries.
        ModEntities.ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);

        modEventBus.addListener(this::registerAttributes);

        MinecraftForge.EVENT_BUS.register(new HorrorEvents());
        MinecraftForge.EVENT_BUS.register(new MoonCrackSystem());
        MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    /**
     * Each custom entity type gets its attribute set from its own class's createAttributes(),
     * finished with m_22265_() before being handed to the event.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SHADOW.get(),
            ShadowEntity.createAttributes().m_22265_());
        event.put(ModEntities.VOIDWALKER.get(),
            VoidwalkerBoss.createAttributes().m_22265_());
    }

    /**
     * Passes the dispatcher on so that SMMCCommand can build the whole SMMC tree in one call.
     */
    private void onRegisterCommands(RegisterCommandsEvent event) {
        SMMCCommand.register(event.getDispatcher());
    }
}
