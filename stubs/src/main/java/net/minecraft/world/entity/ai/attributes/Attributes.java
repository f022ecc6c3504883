// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

/**
 * Holds the game's attributes with their ids and defaults, but without the game's value ranges, so
 * nothing clamps them.
 */
public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health", 20.0);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("minecraft:generic.follow_range", 32.0);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute("minecraft:generic.knockback_resistance", 0.0);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed", 0.7);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage", 2.0);
    /** ATTACK_KNOCKBACK */
    public static final Attribute f_22282_ = new Attribute("minecraft:generic.attack_knockback", 0.0);
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor", 0.0);
}
