// Stand-in for the game: only what this mod calls.
package net.minecraft.network.syncher;

/** The kind of a synced value (no network here: only a name). */
public class EntityDataSerializer<T> {
    /** Plain: readable name. */
    public final String name;

    public EntityDataSerializer(String name) {
        this.name = name;
    }
}
