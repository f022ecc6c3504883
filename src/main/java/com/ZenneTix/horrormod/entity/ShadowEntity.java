/*
 * Defines a hostile humanoid that lands a hit, counts down, then jumps to a random spot 15 to 25
 * blocks from its target. m_7327_ starts the sequence by setting isAttacking and vanishTimer.
 * m_8119_ counts vanishTimer down and calls teleportAwayFromPlayer at zero. m_20145_ reads
 * isAttacking to return false until that jump. The timer logic runs only where f_46443_ is false,
 * matching the check in m_7327_.
 */
package com.ZenneTix.horrormod.entity;

import com.ZenneTix.horrormod.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ShadowEntity extends Monster {

    /**
     * Number of m_8119_ calls left before the jump; 0 means no jump is pending.
     */
    private int vanishTimer = 0;
    /**
     * Set from a successful hit until the jump; while set, m_20145_ returns false whatever the
     * light.
     */
    private boolean isAttacking = false;

    public ShadowEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 60.0)
            .m_22268_(Attributes.f_22281_, 7.0)
            .m_22268_(Attributes.f_22279_, 0.32)
            .m_22268_(Attributes.f_22277_, 48.0)
            .m_22268_(Attributes.f_22284_, 6.0)
            .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // После удара исчезает и телепортируется
        if (vanishTimer > 0) {
            vanishTimer--;
            // Fires only on the call that takes the timer from 1 to 0, so 40 calls after the hit.
            // A new hit in between resets it to 40 and pushes the jump back.
            if (vanishTimer == 0) {
                teleportAwayFromPlayer();
                isAttacking = false;
            }
        }

        // Днём исчезает
        if (!this.m_9236_().m_46462_()) {
            this.m_146870_();
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);
        if (result && !this.m_9236_().f_46443_) {
            isAttacking = true;
            vanishTimer = 40;
            this.m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.0f, 0.7f);
        }
        return result;
    }

    private void teleportAwayFromPlayer() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // Picks a point on a circle around the target. With angle 0 and dist 20, sin gives 0 and
        // cos gives 1, so the point is (x, z+20). Height starts at the target's feet, floored to a
        // block.
        double angle = Math.random() * Math.PI * 2;
        double dist = 15 + Math.random() * 10;
        double newX = target.m_20185_() + Math.sin(angle) * dist;
        double newZ = target.m_20189_() + Math.cos(angle) * dist;
        BlockPos pos = new BlockPos((int)Math.floor(newX), (int)Math.floor(target.m_20186_()),
            (int)Math.floor(newZ));

        // Scans up to ten blocks upward and moves to the first where both that block and the one
        // above pass m_60795_. If none pass, the entity stays put. x and z are the unfloored
        // values; only y comes from the block.
        for (int dy = 0; dy < 10; dy++) {
            BlockPos check = pos.m_6630_(dy);
            if (this.m_9236_().m_8055_(check).m_60795_() &&
                this.m_9236_().m_8055_(check.m_7494_()).m_60795_()) {
                this.m_6021_(newX, check.m_123342_(), newZ);
                break;
            }
        }
    }

    @Override
    public boolean m_20145_() {
        if (isAttacking) return false;
        // Gives true only for a value above 5 from m_46803_ at its own block.
        int light = this.m_9236_().m_46803_(this.m_20183_());
        return light > 5;
    }

    @Override
    protected boolean m_21527_() { return false; }

    @Nullable @Override
    protected SoundEvent m_7515_() {
        // One call in five, on average, returns a sound; the rest return null.
        return Math.random() < 0.2 ? ModSounds.HORROR_AMBIENT.get() : null;
    }
    @Override
    protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_12557_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12556_; }
    @Override
    protected float m_6121_() { return 0.6f; }
    @Override
    public int m_5792_() { return 1; }
}
