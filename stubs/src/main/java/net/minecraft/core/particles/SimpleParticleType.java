// Stand-in for the game: only what this mod calls.
package net.minecraft.core.particles;

/** A particle with no options of its own. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String id) {
        super(id);
    }
}
