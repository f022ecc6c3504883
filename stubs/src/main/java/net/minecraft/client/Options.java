// Stand-in for the game: only what this mod calls.
package net.minecraft.client;

/** The game's settings; the options screen is opened with them and shows none. */
public class Options {
}
