/*
 * Registers item forms of both blocks plus the soul crystal item, all under "horrormod".
 */
package com.ZenneTix.horrormod.init;

import com.ZenneTix.horrormod.item.SoulCrystalItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "horrormod");

    public static final RegistryObject<Item> MOON_DECAY_ITEM = ITEMS.register("moon_decay",
            () -> new BlockItem(ModBlocks.MOON_DECAY.get(), new Item.Properties()));

    public static final RegistryObject<Item> SUMMONING_ALTAR_ITEM = ITEMS.register("summoning_altar",
            () -> new BlockItem(ModBlocks.SUMMONING_ALTAR.get(), new Item.Properties()));

    public static final RegistryObject<Item> SOUL_CRYSTAL = ITEMS.register("soul_crystal",
            () -> new SoulCrystalItem(new Item.Properties().m_41487_(16)));
}
