/*
 * Defines a slow, heavily armoured melee monster whose per-tick logic runs only when the level's
 * f_46443_ flag is false. Every 10 counts of f_19797_ it turns the solid block beneath it into
 * moon decay. Every 40 counts it applies a timed effect to all players in a box around it. Both
 * cadences read the same counter, so they coincide on multiples of 40. Successful hits on players
 * add two more effects and a custom sound.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModBlocks;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * <p>Лунный Голем — медленный бронированный монстр.</p>
 * <p>Оставляет под собой лунный распад.</p>
 */
public class MoonGolemEntity extends Monster {

    public MoonGolemEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // The melee speed of 0.8 and the stroll speed of 0.5 are both below 1, so the golem moves
        // slower than its base movement attribute whether it is chasing or wandering.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.8, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.5));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)      // Босс-уровень HP
                .m_22268_(Attributes.f_22281_, 18.0)
                .m_22268_(Attributes.f_22279_, 0.18)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 20.0)            // Лунный базальт — броня
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22282_, 3.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Лунный Голем превращает твёрдый блок под собой в лунный распад
        if (!m_9236_().f_46443_ && f_19797_ % 10 == 0) {
            // Takes the cell directly below the golem's block position. For example, a golem at
            // (10, 64, 5) checks (10, 63, 5).
            BlockPos below = this.m_20183_().m_7495_();
            BlockState state = m_9236_().m_8055_(below);
            // Air is skipped and only blocks passing m_280296_ are converted. A block that is
            // already moon decay is left alone, so a golem standing still does not rewrite the
            // same block every 10 counts.
            if (!state.m_60795_() && state.m_280296_() &&
                    !state.m_60713_(ModBlocks.MOON_DECAY.get())) {
                // Places the default state of moon decay. Flag 3 combines neighbour updates with
                // sending the change to clients.
                m_9236_().m_7731_(below, ModBlocks.MOON_DECAY.get().m_49966_(), 3);
            }
        }

        // Замедляет игроков поблизости
        if (!m_9236_().f_46443_ && f_19797_ % 40 == 0) {
            // The search area is the golem's bounding box grown by 8 in every direction, so it is
            // a box whose size depends on the golem's own size, not a sphere.
            List<Player> nearby = m_9236_().m_45976_(Player.class,
                    m_20191_().m_82400_(8));
            for (Player p : nearby) {
                // The effect lasts 40 ticks, the same as the 40-count interval, so a player who
                // stays in range gets it again just as the previous one runs out.
                p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // This follows the crawler's pattern: extras apply only after a successful base attack on
        // a player. Here the effects last 100 ticks at amplifier 1 and 60 ticks at amplifier 0,
        // and the sound plays at volume 2.0 and pitch 0.4.
        boolean result = super.m_7327_(target);
        if (result && target instanceof Player player) {
            // Удар Голема — яд + иссушение
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.MOON_CRACK.get(), SoundSource.HOSTILE, 2.0f, 0.4f);
        }
        return result;
    }

    @Override
    protected boolean m_21527_() { return false; }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12010_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    @Override
    protected float m_6121_() {
        return 1.2f;
    }
}
