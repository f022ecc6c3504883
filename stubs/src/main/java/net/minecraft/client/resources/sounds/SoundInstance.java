// Stand-in for the game: only what this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound the client plays. */
public interface SoundInstance {
    /** Host-only: the sound's id. */
    ResourceLocation location();

    /** Host-only. */
    float volume();

    /** Host-only. */
    float pitch();
}
