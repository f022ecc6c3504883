// Stand-in for Forge: only what this mod calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** While the loader constructs a mod, get() hands that mod its own bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) {
        this.modBus = modBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    /** Host: the loader sets the mod being constructed. */
    public static void begin(IEventBus modBus) {
        current = modBus == null ? null : new FMLJavaModLoadingContext(modBus);
    }
}
