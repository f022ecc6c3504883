/*
 * Declares the mod's eight blocks on a Forge deferred register under the "stopmakemecry"
 * namespace. Each entry pairs a name with a supplier that builds the block from a chain of
 * property calls. The suppliers are not run here: Forge calls them during block registration once
 * BLOCKS has been registered with an event bus, and each RegistryObject field resolves to its
 * block only after that. Five entries use the mod's own block classes, and three are plain Block
 * instances that differ only in their property arguments.
 */
package com.ZenneTix.stopmakemecry.init;

import com.ZenneTix.stopmakemecry.block.CursedAltarBlock;
import com.ZenneTix.stopmakemecry.block.MoonDecayBlock;
import com.ZenneTix.stopmakemecry.block.ShadowWebBlock;
import com.ZenneTix.stopmakemecry.block.SoulMossBlock;
import com.ZenneTix.stopmakemecry.block.VoidTorchBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * This must stay above the entries, because static initializers run top to bottom and each
     * BLOCKS.register call below would hit a null field if this were declared later. Names must be
     * unique within this register, since a duplicate name is rejected.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "stopmakemecry");

    /**
     * The lambda s -> 4 ignores the block state it receives, so every state of this block gets the
     * same value 4. CURSED_ALTAR and VOID_TORCH use the same constant pattern with 3 and 8.
     */
    public static final RegistryObject<Block> MOON_DECAY = BLOCKS.register("moon_decay",
        () -> new MoonDecayBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60978_(1.5f)
            .m_60953_(s -> 4)
            .m_60955_()));

    /**
     * VOID_STONE and VOID_STONE_BRICKS share one map colour and sound, and differ only in their
     * two floats: 3.0 and 9.0 here against 3.5 and 12.0.
     */
    public static final RegistryObject<Block> VOID_STONE = BLOCKS.register("void_stone",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(3.0f, 9.0f)
            .m_60918_(SoundType.f_154677_)
            .m_60999_()));

    public static final RegistryObject<Block> VOID_STONE_BRICKS = BLOCKS.register("void_stone_bricks",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60913_(3.5f, 12.0f)
            .m_60918_(SoundType.f_154677_)
            .m_60999_()));

    public static final RegistryObject<Block> CURSED_ALTAR = BLOCKS.register("cursed_altar",
        () -> new CursedAltarBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283889_)
            .m_60913_(5.0f, 1200.0f)
            .m_60953_(s -> 3)
            .m_60918_(SoundType.f_56742_)
            .m_60955_()));

    public static final RegistryObject<Block> SOUL_MOSS = BLOCKS.register("soul_moss",
        () -> new SoulMossBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283892_)
            .m_60978_(0.3f)
            .m_60918_(SoundType.f_154669_)
            .m_60956_(0.7f)));

    /**
     * VOID_TORCH is the only entry with no map colour call, and it is built from its own chain of
     * property calls.
     */
    public static final RegistryObject<Block> VOID_TORCH = BLOCKS.register("void_torch",
        () -> new VoidTorchBlock(BlockBehaviour.Properties.m_284310_()
            .m_60910_()
            .m_60966_()
            .m_60953_(s -> 8)
            .m_60918_(SoundType.f_56736_)));

    public static final RegistryObject<Block> MOON_STONE = BLOCKS.register("moon_stone",
        () -> new Block(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283779_)
            .m_60913_(2.0f, 6.0f)
            .m_60918_(SoundType.f_56742_)
            .m_60999_()));

    public static final RegistryObject<Block> SHADOW_WEB = BLOCKS.register("shadow_web",
        () -> new ShadowWebBlock(BlockBehaviour.Properties.m_284310_()
            .m_284180_(MapColor.f_283927_)
            .m_60910_()
            .m_60978_(0.4f)
            .m_60918_(SoundType.f_56745_)));
}
