/*
 * Defines a melee monster that sets a synchronised attacking flag and starts a 40-count timer
 * after each successful hit. When the timer reaches zero, it teleports 15 to 25 blocks away from
 * its current target and clears the flag. The flag also feeds the invisibility check: the shadow
 * counts as invisible only while it is not attacking and stands where m_46803_ exceeds 5. Timer
 * and flag updates run only when the level's f_46443_ flag is false, and the entity removes itself
 * on any such tick where m_46462_ is false.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

/**
 * <p>Тень — гуманоидное существо из тьмы.</p>
 * <p>Скрывается от света.</p>
 */
public class ShadowEntity extends Monster {

    /**
     * This boolean goes through the synced entity data system so both sides see its value. It has
     * to be defined in m_8097_ before it is read or set, which the override below does.
     */
    private static final EntityDataAccessor<Boolean> IS_ATTACKING =
            SynchedEntityData.m_135353_(ShadowEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Zero means idle. A positive value counts down once per tick toward the teleport.
     */
    private int vanishTimer = 0;

    public ShadowEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    @Override
    protected void m_8097_() {
        // The super call must stay first so the base entity's own data entries are defined. The
        // default of false lets a fresh shadow qualify for invisibility.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_ATTACKING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.3, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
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

        if (!m_9236_().f_46443_) {
            // Через 2 секунды после удара телепортируется прочь от цели
            if (vanishTimer > 0) {
                // The timer is decremented before the zero check, so a value of 40 set on a hit
                // fires on the 40th tick after it. A second hit before then resets it to 40 and
                // postpones the teleport.
                vanishTimer--;
                if (vanishTimer == 0) {
                    teleportAwayFromPlayer();
                    // The flag is cleared even when the teleport returns early because there is no
                    // target or no free space.
                    this.f_19804_.m_135381_(IS_ATTACKING, false);
                }
            }

            // Тени не выдерживают дневной свет
            if (!m_9236_().m_46462_()) {
                m_146870_(); // Исчезает при рассвете
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);
        if (result && !m_9236_().f_46443_) {
            // The flag, timer and sound follow every successful hit on any kind of target, not
            // only players.
            this.f_19804_.m_135381_(IS_ATTACKING, true);
            vanishTimer = 40; // Телепортируется через 2 секунды после атаки
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.0f, 0.7f);
        }
        return result;
    }

    private void teleportAwayFromPlayer() {
        // This uses the target at teleport time, which may differ from the one hit 40 ticks
        // earlier. With no target, the shadow stays where it is.
        LivingEntity target = this.m_5448_();
        if (target == null) return;
        // Телепортируем в случайном направлении на расстояние 15-25 блоков от цели
        double angle = Math.random() * Math.PI * 2.0;
        double dist = 15.0 + Math.random() * 10.0;
        // Example: angle 0 gives sin 0 and cos 1, so the point lies dist blocks along +z from the
        // target with x unchanged. Angle π/2 puts it along +x instead.
        double newX = target.m_20185_() + Math.sin(angle) * dist;
        double newZ = target.m_20189_() + Math.cos(angle) * dist;
        // The search starts at the target's height, with each coordinate floored to a block cell.
        BlockPos pos = new BlockPos(
                (int) Math.floor(newX),
                (int) Math.floor(target.m_20186_()),
                (int) Math.floor(newZ)
        );
        // Ищем свободное место высотой в два блока
        for (int dy = 0; dy < 10; dy++) {
            // Tries offsets 0 to 9 upward and takes the first cell where it and the cell above
            // both report m_60795_. If none qualify, the shadow does not move. Cells below the
            // target's height are never tried.
            BlockPos check = pos.m_6630_(dy);
            if (m_9236_().m_8055_(check).m_60795_() &&
                    m_9236_().m_8055_(check.m_7494_()).m_60795_()) {
                // The unfloored x and z are kept, while y snaps to the bottom of the cell that was
                // found.
                this.m_6021_(newX, check.m_123342_(), newZ);
                break;
            }
        }
    }

    /**
     * Reads the synced flag, so client and server agree on the result. While the shadow is
     * attacking, the check is false regardless of light.
     */
    @Override
    public boolean m_20145_() {
        // Невидима на свету (уровень выше 5), пока не атакует
        return !this.f_19804_.m_135370_(IS_ATTACKING) && m_9236_().m_46803_(this.m_20183_()) > 5;
    }

    @Override
    protected boolean m_21527_() { return false; }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // About one call in five returns the custom sound, and the rest return null.
        return Math.random() < 0.2 ? ModSounds.HORROR_AMBIENT.get() : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12557_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12556_;
    }

    @Override
    protected float m_6121_() {
        return 0.6f; // Тише обычного моба
    }

    @Override
    public int m_5792_() { return 1; }
}
