// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

/** A named number a living entity has (health, damage, speed...). */
public class Attribute {
    /** Plain: readable id and the value a type gets when it does not set one. */
    public final String id;
    public final double defaultValue;

    /**
     * No range clamping here, unlike the game's ranged attributes.
     */
    public Attribute(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() { return id; }
}
