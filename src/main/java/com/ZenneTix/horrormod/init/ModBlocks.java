/*
 * Declares the mod's two blocks in a Forge DeferredRegister under the "horrormod" namespace. Each
 * entry holds a supplier, so a block object is built only when the register is fed into the block
 * registry. The RegistryObject fields are the handles that other code, such as ModItems, reads
 * afterwards.
 */
package com.ZenneTix.horrormod.init;

import com.ZenneTix.horrormod.block.MoonDecayBlock;
import com.ZenneTix.horrormod.block.SummoningAltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "horrormod");

    /**
     * The lambda passed to m_60953_ ignores its state argument and yields 3 for every state of
     * this block, while the altar below yields 5.
     */
    public static final RegistryObject<Block> MOON_DECAY = BLOCKS.register("moon_decay",
            () -> new MoonDecayBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(1.5f)
                    .m_60953_(state -> 3)));

    public static final RegistryObject<Block> SUMMONING_ALTAR = BLOCKS.register("summoning_altar",
            () -> new SummoningAltarBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(3.0f)
                    .m_60953_(state -> 5)
                    .m_60955_()));
}
