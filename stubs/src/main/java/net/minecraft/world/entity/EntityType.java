// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A kind of entity: how to make one, its category and size, its id. */
public class EntityType<T extends Entity> {
    /** The player's type (players are made by the server and client, not by this type). */
    public static final EntityType<Player> PLAYER =
            Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("minecraft:player");

    /** Plain: the id given to m_20712_, e.g. "stopmakemecry:shadow". */
    public final String id;
    /** Plain: size, tracking range and category. */
    public final float width;
    public final float height;
    public final int trackingRange;
    public final boolean fireImmune;
    public final MobCategory category;
    private final EntityFactory<T> factory;

    private EntityType(Builder<T> b, String id) {
        this.id = id;
        this.width = b.width;
        this.height = b.height;
        this.trackingRange = b.trackingRange;
        this.fireImmune = b.fireImmune;
        this.category = b.category;
        this.factory = b.factory;
    }

    /** create: a new entity of this type in the level (not yet added to it); null if none can be made. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    /**
     * Gives the id passed to m_20712_, such as "minecraft:player", where the game's EntityType
     * gives its translation key.
     */
    @Override
    public String toString() { return id; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f;
        private float height = 1.8f;
        private int trackingRange = 5;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized(width, height) */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        /** fireImmune */
        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        /** build(id) */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this, id);
        }
    }
}
