// Stand-in for the game: only what this mod calls.
package net.minecraft.core.particles;

/** What a particle call names (no particles are drawn here). */
public interface ParticleOptions {
}
