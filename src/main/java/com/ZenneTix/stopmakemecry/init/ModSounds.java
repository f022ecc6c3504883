/*
 * Registers nineteen sound events on a Forge deferred register through one helper, so every field
 * pairs a registry name with a sound event created from the same namespaced location. The events
 * exist only after Forge runs the suppliers during sound event registration, and reading a field
 * earlier fails.
 */
package com.ZenneTix.stopmakemecry.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This must be declared above the sound fields, whose initializers call reg, which uses
     * SOUNDS. Static fields initialise in textual order, so declaring it later would leave it null
     * when reg first runs.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "stopmakemecry");

    /**
     * The name is captured once for both the registry key and the ResourceLocation, so the two can
     * never drift apart. For example, reg("knock") registers the key knock with a sound event at
     * stopmakemecry:knock. Passing the same name twice fails as a duplicate within SOUNDS, and the
     * ResourceLocation is only built when Forge runs the supplier.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name,
            () -> SoundEvent.m_262824_(new ResourceLocation("stopmakemecry", name)));
    }

    public static final RegistryObject<SoundEvent> HORROR_AMBIENT    = reg("horror_ambient");
    public static final RegistryObject<SoundEvent> JUMPSCARE         = reg("jumpscare");
    public static final RegistryObject<SoundEvent> MENU_THEME        = reg("menu_theme");
    public static final RegistryObject<SoundEvent> JUMPSCARE_2       = reg("jumpscare_2");
    public static final RegistryObject<SoundEvent> JUMPSCARE_3       = reg("jumpscare_3");
    public static final RegistryObject<SoundEvent> MOON_CRACK        = reg("moon_crack");
    public static final RegistryObject<SoundEvent> BOSS_ROAR         = reg("boss_roar");
    public static final RegistryObject<SoundEvent> RITUAL_CHANT      = reg("ritual_chant");
    public static final RegistryObject<SoundEvent> HEARTBEAT         = reg("heartbeat");
    public static final RegistryObject<SoundEvent> WHISPER           = reg("whisper");
    public static final RegistryObject<SoundEvent> SHADOW_STEP       = reg("shadow_step");
    public static final RegistryObject<SoundEvent> MENU_AMBIENT      = reg("menu_ambient");
    public static final RegistryObject<SoundEvent> STATIC_BURST      = reg("static_burst");
    public static final RegistryObject<SoundEvent> ENTITY_SCREAM     = reg("entity_scream");
    public static final RegistryObject<SoundEvent> DEEP_RUMBLE       = reg("deep_rumble");
    public static final RegistryObject<SoundEvent> VOID_DRONE        = reg("void_drone");
    public static final RegistryObject<SoundEvent> CHOIR             = reg("choir");
    public static final RegistryObject<SoundEvent> KNOCK             = reg("knock");
    public static final RegistryObject<SoundEvent> CHILD_LAUGH       = reg("child_laugh");
}
