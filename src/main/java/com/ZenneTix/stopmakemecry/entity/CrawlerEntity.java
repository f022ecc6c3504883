/*
 * Defines a melee monster that chases players and, on each successful hit on a player, applies two
 * timed effects and plays a custom sound at its own position. Goal setup, attribute values and the
 * sound overrides do not depend on each other. The attribute builder is static and the instance
 * code here never calls it, so it only takes effect where the entity type's attributes are built
 * from it.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * <p>Ползуны — пауки ужаса.</p>
 */
public class CrawlerEntity extends Monster {

    public CrawlerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // Priorities are compared within each selector, and lower numbers win when goals compete
        // for the same controls.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The 1.8 is a speed modifier on top of the base movement attribute. The false flag means
        // the goal does not keep chasing a target it can no longer see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.8, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0f));
        // This selector picks the nearest player as the target, and the true flag requires line of
        // sight; the melee goal above acts on whatever target is chosen here.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.45)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22284_, 2.0);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The extras follow only when the base attack reports a hit. A failed attack returns false
        // and leaves the player untouched, and a non-player target takes only the base damage.
        boolean result = super.m_7327_(target);
        if (result && target instanceof Player player) {
            // Слепота + замедление
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
            // Passing null as the player lets every nearby listener hear the sound, including the
            // player who was hit. It plays at volume 1.5 and pitch 0.8.
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.5f, 0.8f);
        }
        return result;
    }

    @Override
    protected boolean m_21527_() {
        return false;
    }

    /**
     * Each call rolls again: about one call in ten returns the custom step sound, and the rest
     * return null, which plays nothing.
     */
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Редко — тихое шевеление
        return Math.random() < 0.1 ? ModSounds.SHADOW_STEP.get() : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12434_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12433_;
    }
}
