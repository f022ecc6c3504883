// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** An entity with health, attributes, effects and two hands. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes for entity type " + type.id);
        }
        attributes.putAll(supplier.createInstances());
        this.health = m_21233_();
    }

    // ---- attributes and health ----
    /** getAttribute: null when the type has no such attribute. */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** Plain: an attribute's value, or the attribute's default when the type lacks it. */
    protected double attributeValue(Attribute attribute) {
        // A missing attribute falls back to its default here; the game's getAttributeValue throws
        // for one the type lacks.
        AttributeInstance inst = attributes.get(attribute);
        return inst != null ? inst.getValue() : attribute.defaultValue;
    }

    /** getMaxHealth */
    public float m_21233_() { return (float) attributeValue(Attributes.f_22276_); }

    /** getHealth */
    public float m_21223_() { return health; }

    /** setHealth, kept within 0..max. */
    public void m_21153_(float value) { this.health = Math.max(0f, Math.min(m_21233_(), value)); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** hurt: lowers health; at 0 the entity dies and (unless a player) is removed. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage goes straight to health here: no armor, no resistance and no invulnerability
        // ticks between hits, all of which the game applies.
        if (isRemoved() || dead || health <= 0) return false;
        m_21153_(health - amount);
        if (health <= 0) {
            dead = true;
            m_6667_(source);
            if (removeOnDeath()) m_146870_();
            else dead = false;
        }
        return true;
    }

    /** die */
    public void m_6667_(DamageSource source) {}

    /** Plain: whether death removes it (players respawn instead). */
    protected boolean removeOnDeath() { return true; }

    // ---- sounds the mod overrides (nothing here plays them) ----
    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() { return null; }

    /** getSoundVolume */
    protected float m_6121_() { return 1.0f; }

    // ---- effects ----
    /**
     * addEffect: keeps it when the effect is new, or stronger, or as strong with more time than the
     * one running (else that one runs on), and prints one line, except for a renewal of the same
     * effect and level that still had nearly as long to run (one held item renewing night vision
     * every tick would print every tick).
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.effect());
        // A weaker effect is dropped here; the game keeps a longer weaker one hidden until the
        // stronger ends.
        if (old != null && (old.amplifier() > instance.amplifier()
                || old.amplifier() == instance.amplifier() && old.duration() >= instance.duration())) return false;
        boolean quiet = old != null && old.amplifier() == instance.amplifier()
                && old.duration() >= instance.duration() - 20;
        effects.put(instance.effect(), instance.copy());
        if (!quiet) {
            standin.Host.print("[effect] " + describe() + " +" + instance.effect().id + " "
                    + instance.duration() + "t amp " + instance.amplifier());
        }
        return true;
    }

    /** Plain: the active effects as one line ("none" when there are none). */
    public String effectsText() {
        if (effects.isEmpty()) return "none";
        StringBuilder sb = new StringBuilder();
        for (MobEffectInstance e : effects.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(e);
        }
        return sb.toString();
    }

    /** Plain: every effect ends (a player's death). */
    protected void clearEffects() { effects.clear(); }

    /** Plain: effect time runs down one tick; ended ones are removed. */
    protected void tickEffects() {
        effects.values().removeIf(e -> !e.tickDown());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        tickEffects();
    }

    // ---- hands ----
    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? offHand : mainHand;
    }

    /** setItemInHand */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (stack == null) stack = ItemStack.EMPTY;
        if (hand == InteractionHand.OFF_HAND) offHand = stack;
        else mainHand = stack;
    }

    // ---- saving (the stand-in saves no entities; the mod's overrides add their own fields) ----
    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {}

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {}
}
