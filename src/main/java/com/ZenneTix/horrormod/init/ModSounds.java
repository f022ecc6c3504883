/*
 * Registers three sound events through the reg helper, which uses one name as both the registry
 * key and the sound's id.
 */
package com.ZenneTix.horrormod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "horrormod");

    /**
     * SOUNDS must stay declared above these fields. Static fields initialise in text order, so
     * otherwise reg would see null and throw.
     */
    public static final RegistryObject<SoundEvent> HORROR_AMBIENT = reg("horror_ambient");
    public static final RegistryObject<SoundEvent> JUMPSCARE      = reg("jumpscare");
    public static final RegistryObject<SoundEvent> MOON_CRACK     = reg("moon_crack");

    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("horrormod", name)));
    }
}
