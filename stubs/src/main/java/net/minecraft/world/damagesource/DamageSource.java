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

    /** The kind and, when there is one, who caused it: "mob by stopmakemecry:wraith #4". */
    @Override
    public String toString() {
        Entity by = causing != null ? causing : direct;
        return by == null ? type : type + " by " + by.describe();
    }
}
