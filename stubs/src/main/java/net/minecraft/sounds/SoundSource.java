// Stand-in for the game: only what this mod calls.
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    WEATHER,
    BLOCKS,
    HOSTILE,
    PLAYERS,
    AMBIENT
}
