/*
 * Defines an invisible monster with no attack goal. It floats using a sine-driven vertical
 * velocity and, on a counter of its own, applies effects to every player within 20 blocks of its
 * bounding box. Every fifth such pulse also plays a whisper at each player, adds a third effect
 * and sends each of them a chat message. All of this runs only when the level's f_46443_ flag is
 * false, and the entity removes itself on any such tick where m_46462_ is false.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * <p>Фантомный Наблюдатель — существо, которое только смотрит.</p>
 * <p>Не атакует напрямую.</p>
 */
public class PhantomWatcherEntity extends Monster {

    /**
     * Counts ticks on this instance and drives the pulse cadence separately from f_19797_.
     */
    private int stareTimer = 0;

    public PhantomWatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_19794_ = true;  // Проходит сквозь блоки
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.5));
        // A target is selected, but no goal here attacks it. The effects below reach players
        // through an area search whether or not they are the target.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 80.0)
                .m_22268_(Attributes.f_22281_, 6.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Each tick the middle component of the velocity is replaced with sin(f_19797_ * 0.05) *
        // 0.05, and the other two are kept. It swings between -0.05 and 0.05 over a period of
        // about 126 counts (2π / 0.05).
        if (!m_9236_().f_46443_) {
            // Парит: вертикальная скорость задаётся синусом
            this.m_20334_(
                    this.m_20184_().f_82479_,
                    Math.sin(f_19797_ * 0.05) * 0.05, // Плавно покачивается
                    this.m_20184_().f_82481_
            );

            stareTimer++;
            // After the increment the counter stays positive until it passes Integer.MAX_VALUE and
            // wraps negative. The else branch then restarts it at 1.
            if (stareTimer > 0) {
                // Каждые 3 секунды — игрок чувствует что его смотрят
                if (stareTimer % 60 == 0) {
                    // Example: at stareTimer 60, 120, 180 and 240 only the first two effects are
                    // applied, and at 300 all three apply along with the sound and the message.
                    // The 80-tick effect outlasts the 60-count interval, while the 40-tick one
                    // leaves a 20-tick gap.
                    List<Player> nearby = m_9236_().m_45976_(Player.class,
                            m_20191_().m_82400_(20));
                    for (Player p : nearby) {
                        p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0));
                        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));

                        // Звуковое предупреждение — шепот издалека
                        if (stareTimer % 300 == 0) {
                            p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
                            // The whisper plays at each player's position, so with two players in
                            // range it plays twice.
                            this.m_9236_().m_5594_(null, p.m_20183_(),
                                    ModSounds.WHISPER.get(), SoundSource.HOSTILE, 1.0f, 0.4f);
                            p.m_213846_(Component.m_237113_(
                                    "§8§o...Он смотрит на тебя сверху..."));
                        }
                    }
                }
            } else {
                stareTimer = 1;
            }

            // Исчезает днём
            if (!m_9236_().m_46462_()) {
                // This check runs after the pulse, so a tick that both pulses and removes the
                // entity still applies its effects first.
                m_146870_();
            }
        }
    }

    @Override
    public boolean m_20145_() {
        return true;  // Всегда невидим
    }

    @Override
    public boolean m_20147_() {
        return false;
    }

    @Override
    protected boolean m_21527_() { return false; }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Roughly 15 percent of calls return the whisper, and the rest return null.
        return Math.random() < 0.15 ? ModSounds.WHISPER.get() : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12231_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }
}
