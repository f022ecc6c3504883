// Stand-in for the game: only what this mod calls.
package net.minecraft.core.particles;

/**
 * The particles the mod's code names (only the old horrormod package uses them). The code does not
 * say what they look like, so the ids say where they are used.
 */
public class ParticleTypes {
    /** around the player with the night dizziness */
    public static final SimpleParticleType f_123746_ = new SimpleParticleType("minecraft:dizzy_mist");
    /** smoke-like puff at a jumpscare, a shadow's spawn, the altar */
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:dark_puff");
    /** the altar's idle wisps */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("minecraft:altar_wisp");
    /** sparks at a jumpscare and the altar */
    public static final SimpleParticleType f_123771_ = new SimpleParticleType("minecraft:dark_spark");
}
