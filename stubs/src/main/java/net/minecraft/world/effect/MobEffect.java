// Stand-in for the game: only what this mod calls.
package net.minecraft.world.effect;

/** An effect kind, known by its id (e.g. "minecraft:blindness"); effects are only recorded here. */
public class MobEffect {
    /** Plain: readable id. */
    public final String id;

    public MobEffect(String id) {
        this.id = id;
    }

    @Override
    public String toString() { return id; }
}
