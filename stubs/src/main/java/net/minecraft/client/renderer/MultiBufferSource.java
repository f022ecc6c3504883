// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer;

/** Where entity models draw; nothing is drawn in the stand-in. */
public interface MultiBufferSource {
}
