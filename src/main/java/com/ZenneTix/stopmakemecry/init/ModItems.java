/*
 * Registers the mod's items on a Forge deferred register: eight block items that wrap the blocks
 * from ModBlocks, plus eight items built from the mod's own item classes with their own
 * properties. Each block item's supplier calls ModBlocks.X.get(), which only succeeds once blocks
 * are registered. Because that call sits inside the supplier rather than the field initializer, it
 * runs during item registration, after Forge has registered blocks. Block items reuse their
 * block's name, which is allowed because names only need to be unique within one register.
 */
package com.ZenneTix.stopmakemecry.init;

import com.ZenneTix.stopmakemecry.item.CursedAmuletItem;
import com.ZenneTix.stopmakemecry.item.MoonBladeItem;
import com.ZenneTix.stopmakemecry.item.MoonShardItem;
import com.ZenneTix.stopmakemecry.item.RitualTotemItem;
import com.ZenneTix.stopmakemecry.item.ShadowEssenceItem;
import com.ZenneTix.stopmakemecry.item.ShadowSummonItem;
import com.ZenneTix.stopmakemecry.item.VoidCrystalItem;
import com.ZenneTix.stopmakemecry.item.VoidMirrorItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * This must be declared before every ITEMS.register call below, since static fields initialise
     * in textual order.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "stopmakemecry");

    /**
     * MOON_DECAY is wrapped in a plain BlockItem with default properties, in the same way as the
     * seven entries under the Block items comment. Together they give each of the eight blocks in
     * ModBlocks an item under the same name.
     */
    public static final RegistryObject<Item> MOON_DECAY_ITEM = ITEMS.register("moon_decay",
        () -> new BlockItem(ModBlocks.MOON_DECAY.get(), new Item.Properties()));
    /**
     * ShadowSummonItem is registered under the name shadow_totem, so its id is
     * stopmakemecry:shadow_totem rather than a name matching the class.
     */
    public static final RegistryObject<Item> SHADOW_TOTEM = ITEMS.register("shadow_totem",
        () -> new ShadowSummonItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> VOID_CRYSTAL = ITEMS.register("void_crystal",
        () -> new VoidCrystalItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RITUAL_TOTEM = ITEMS.register("ritual_totem",
        () -> new RitualTotemItem(new Item.Properties().m_41487_(1)));

    // Block items
    public static final RegistryObject<Item> VOID_STONE_ITEM = ITEMS.register("void_stone",
        () -> new BlockItem(ModBlocks.VOID_STONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> VOID_STONE_BRICKS_ITEM = ITEMS.register("void_stone_bricks",
        () -> new BlockItem(ModBlocks.VOID_STONE_BRICKS.get(), new Item.Properties()));
    public static final RegistryObject<Item> CURSED_ALTAR_ITEM = ITEMS.register("cursed_altar",
        () -> new BlockItem(ModBlocks.CURSED_ALTAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> SOUL_MOSS_ITEM = ITEMS.register("soul_moss",
        () -> new BlockItem(ModBlocks.SOUL_MOSS.get(), new Item.Properties()));
    public static final RegistryObject<Item> VOID_TORCH_ITEM = ITEMS.register("void_torch",
        () -> new BlockItem(ModBlocks.VOID_TORCH.get(), new Item.Properties()));
    public static final RegistryObject<Item> MOON_STONE_ITEM = ITEMS.register("moon_stone",
        () -> new BlockItem(ModBlocks.MOON_STONE.get(), new Item.Properties()));
    public static final RegistryObject<Item> SHADOW_WEB_ITEM = ITEMS.register("shadow_web",
        () -> new BlockItem(ModBlocks.SHADOW_WEB.get(), new Item.Properties()));

    /**
     * MOON_SHARD passes 64 to m_41487_, where every other custom item passes 1.
     */
    public static final RegistryObject<Item> MOON_SHARD = ITEMS.register("moon_shard",
        () -> new MoonShardItem(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> SHADOW_ESSENCE = ITEMS.register("shadow_essence",
        () -> new ShadowEssenceItem(new Item.Properties().m_41487_(1)));

    /**
     * The last three items also set a Rarity: RARE, UNCOMMON and RARE. MOON_BLADE additionally
     * calls m_41503_(512), which no other item does.
     */
    public static final RegistryObject<Item> CURSED_AMULET = ITEMS.register("cursed_amulet",
        () -> new CursedAmuletItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VOID_MIRROR = ITEMS.register("void_mirror",
        () -> new VoidMirrorItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MOON_BLADE = ITEMS.register("moon_blade",
        () -> new MoonBladeItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE).m_41503_(512)));
}
