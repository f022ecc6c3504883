// Stand-in for the game: only what this mod calls.
package net.minecraft.world.effect;

/** An effect on an entity: which, how many ticks left, level (amplifier 0 is level I). */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    /** Plain accessors. */
    public MobEffect effect() { return effect; }
    public int duration() { return duration; }
    public int amplifier() { return amplifier; }

    /** Plain: a copy the entity keeps (callers may reuse theirs). */
    public MobEffectInstance copy() {
        return new MobEffectInstance(effect, duration, amplifier, ambient, visible);
    }

    /** Plain: one tick less; false once it has run out. */
    public boolean tickDown() {
        // A duration of -1 runs out at once here; the game treats -1 as endless.
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() { return effect.id + " " + duration + "t amp " + amplifier; }
}
