// Stand-in for the game: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** What hurt an entity: a kind and, when there is one, the entity that caused it. */
public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    /** Plain: the kind, e.g. "mob", "player", "generic". */
    public String type() { return type; }

    /** Plain: the entity that dealt it directly, or null. */
    @Nullable
    public Entity directEntity() { return direct; }

    /** Plain: the entity responsible, or null. */
    @Nullable
    public Entity entity() { return causing; }

    @Override
    public String toString() { return type; }
}
