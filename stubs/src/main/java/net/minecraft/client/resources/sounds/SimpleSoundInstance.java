// Stand-in for the game: only what this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A sound with a fixed volume and pitch. */
public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float volume;
    private final float pitch;

    private SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** forUI(sound, pitch): a menu sound, not placed in the world, at volume 1. */
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        // Volume 1 here; the game's forUI uses 0.25.
        return new SimpleSoundInstance(sound.location(), 1.0f, pitch);
    }

    @Override
    public ResourceLocation location() {
        return location;
    }

    @Override
    public float volume() {
        return volume;
    }

    @Override
    public float pitch() {
        return pitch;
    }
}
