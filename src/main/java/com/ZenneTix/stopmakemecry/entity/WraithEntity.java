/*
 * A fast melee mob that is hidden except while attacking. A melee hit sets the synced ATTACKING
 * flag and a 30-update timer, and the invisibility override reads that flag, so the wraith shows
 * only during that window. When the timer runs out on the server, it hides again and teleports to
 * a random point 12 blocks from its target. Separately, each server update removes it whenever the
 * level's m_46462_ check returns false.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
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

public class WraithEntity extends Monster {
    /**
     * Synced so clients see the visibility change that the invisibility override derives from it.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.m_135353_(WraithEntity.class, EntityDataSerializers.f_135035_);

    private final Random rand = new Random();
    /**
     * Updates left in the visible window after a hit; 0 means no hide is pending.
     */
    private int visibleTimer = 0;

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
    }

    public WraithEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    @Override
    protected void m_8099_() {
        // Faster than the boss: chases at 1.6, strolls at 1.2 and looks at players within 12
        // blocks; the target selector picks the nearest player.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.6D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.2D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 45.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.42D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    // Невидим, пока не атакует
    @Override
    public boolean m_20145_() { return !this.f_19804_.m_135370_(ATTACKING); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The timer counts down only while set, so the hide and teleport happen once per
            // window; a new hit resets it to 30.
            if (visibleTimer > 0) {
                visibleTimer--;
                if (visibleTimer == 0) {
                    this.f_19804_.m_135381_(ATTACKING, false);
                    LivingEntity target = this.m_5448_();
                    if (target != null) {
                        // Picks a point on a circle of radius 12 around the target, at the
                        // target's height; e.g. an angle of 90° gives x + 12 and z unchanged.
                        double angle = Math.toRadians(rand.nextDouble() * 360);
                        this.m_6021_(
                                target.m_20185_() + Math.sin(angle) * 12,
                                target.m_20186_(),
                                target.m_20189_() + Math.cos(angle) * 12
                        );
                    }
                }
            }
            // Runs on every server update regardless of the timer, so the wraith is discarded on
            // the first update where the check fails.
            if (!this.m_9236_().m_46462_()) this.m_146870_();
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The flag and timer are set before the attack resolves, so even a swing that fails
        // reveals the wraith for 30 updates.
        this.f_19804_.m_135381_(ATTACKING, true);
        visibleTimer = 30;
        boolean result = super.m_7327_(target);
        // Effects and the jumpscare sound follow only a successful hit on a player.
        if (result && target instanceof Player p) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
            this.m_9236_().m_5594_(null, m_20183_(),
                    ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.2F, 0.9F);
        }
        return result;
    }

    /**
     * Returning false keeps it from burning in daylight.
     */
    @Override protected boolean m_21527_() { return false; }

    @Nullable @Override
    protected SoundEvent m_7515_() { return ModSounds.SHADOW_STEP.get(); }
    @Override protected SoundEvent m_7975_(DamageSource src) { return SoundEvents.f_12561_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12560_; }
}
