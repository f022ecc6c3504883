// Stand-in for the game: only what this mod calls.
package net.minecraft.core.particles;

/** A kind of particle, known by its id. */
public abstract class ParticleType<T extends ParticleOptions> {
    /** Plain: readable id. */
    public final String id;

    protected ParticleType(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
