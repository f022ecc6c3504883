// Stand-in for the game: only what this mod calls.
package net.minecraft.world;

/** How a click ended. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
