// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's own blocks that the mod names (air, and the ground blocks its decay lists name).
 * Each registers itself as "minecraft:<name>".
 */
public class Blocks {
    public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_284310_().air());
    public static final Block f_50440_ = register("grass_block");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_50069_ = register("stone");
    public static final Block f_152550_ = register("deepslate");
    public static final Block f_49992_ = register("sand");
    public static final Block f_49994_ = register("gravel");
    public static final Block f_50546_ = register("coarse_dirt");
    public static final Block f_50599_ = register("podzol");
    public static final Block f_50195_ = register("mycelium");
    public static final Block f_50127_ = register("snow_block");
    public static final Block f_152544_ = register("tuff");
    public static final Block f_152549_ = register("rooted_dirt");
    public static final Block f_220864_ = register("mud");

    private Blocks() {}

    /** Host-only: the game calls this at start, so its blocks are registered before any world opens. */
    public static void bootstrap() {}

    private static Block register(String name) {
        return register(name, BlockBehaviour.Properties.m_284310_());
    }

    private static Block register(String name, BlockBehaviour.Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
