// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

/** One entity's value of one attribute (no modifiers here: the value is the base value). */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double value) { this.baseValue = value; }

    /** Plain: the current value. */
    public double getValue() { return baseValue; }

}
