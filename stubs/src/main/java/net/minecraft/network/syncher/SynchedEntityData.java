// Stand-in for the game: only what this mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synced values (nothing is sent anywhere: one side holds them). */
public class SynchedEntityData {
    private static int nextId = 0;

    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // The owner is ignored and one counter serves all classes, unlike the game, which numbers
        // ids per entity class.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    /** define: a value must be defined (in m_8097_) before it is read or set. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate synced data id " + key.id);
        }
        values.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalStateException("Synced data id " + key.id + " not defined for " + entity.getClass().getSimpleName());
        }
        return (T) values.get(key);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key)) {
            throw new IllegalStateException("Synced data id " + key.id + " not defined for " + entity.getClass().getSimpleName());
        }
        values.put(key, value);
    }
}
