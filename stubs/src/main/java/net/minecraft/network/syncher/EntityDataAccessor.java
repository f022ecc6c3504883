// Stand-in for the game: only what this mod calls.
package net.minecraft.network.syncher;

/** The key of one synced value. */
public class EntityDataAccessor<T> {
    /** Plain: a running number and the value's kind. */
    public final int id;
    public final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }
}
