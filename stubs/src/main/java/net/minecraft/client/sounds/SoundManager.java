// Stand-in for the game: only what this mod calls.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import standin.Host;

/** Plays client sounds by printing them. */
public class SoundManager {
    /** play */
    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.location();
        Host.print("[sound] " + id + " (client) vol=" + Level.fmt(sound.volume()) + " pitch=" + Level.fmt(sound.pitch())
                + Host.soundNote(id.getNamespace(), id.getPath()));
    }
}
