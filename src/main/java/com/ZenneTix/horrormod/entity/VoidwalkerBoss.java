/*
 * Runs a two-phase boss that shows its ratio of m_21223_ to m_21233_ in a purple bar and switches
 * to phase 2 once that ratio falls below half. m_8119_ drives everything on the side where
 * f_46443_ is false. It updates the bar, checks the phase, and runs three counters for
 * teleporting, summoning ShadowEntity minions and area effects. All three timed actions read
 * phase, so faster teleports, summons and a third effect begin only after the switch. Players join
 * and leave the bar through m_6457_ and m_6452_.
 */
package com.ZenneTix.horrormod.entity;

import com.ZenneTix.horrormod.init.ModEntities;
import com.ZenneTix.horrormod.init.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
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

public class VoidwalkerBoss extends Monster {

    private final ServerBossEvent bossBar = new ServerBossEvent(
        Component.m_237113_("§5☽ ПУСТОТНЫЙ СТРАЖ ☽"),
        BossEvent.BossBarColor.PURPLE,
        BossEvent.BossBarOverlay.NOTCHED_10);

    /**
     * Counts m_8119_ calls; every 100th call triggers aoeEffect.
     */
    private int phaseTimer = 0;
    /**
     * Starts at 1 and is set to 2 once, in m_8119_.
     */
    private int phase = 1;
    private int teleportCooldown = 0;
    /**
     * Starts at 0 and keeps falling through phase 1, so the first call in phase 2 summons at once,
     * then every 600 calls after.
     */
    private int summonCooldown = 0;

    public VoidwalkerBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 200;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // f_22279_ 0.28 and f_22281_ 12.0 are the phase 1 values; the switch to phase 2 overwrites
        // their base values with 0.38 and 18.0.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 300.0)
            .m_22268_(Attributes.f_22281_, 12.0)
            .m_22268_(Attributes.f_22279_, 0.28)
            .m_22268_(Attributes.f_22277_, 64.0)
            .m_22268_(Attributes.f_22284_, 10.0)
            .m_22268_(Attributes.f_22278_, 1.0)
            .m_22268_(Attributes.f_22282_, 2.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Bar progress is the plain ratio, e.g. 150 of 300 gives 0.5.
        bossBar.m_142711_(this.m_21223_() / this.m_21233_());

        // Смена фаз
        if (this.m_21223_() < this.m_21233_() * 0.5 && phase == 1) {
            phase = 2;
            this.m_21051_(Attributes.f_22279_).m_22100_(0.38);
            this.m_21051_(Attributes.f_22281_).m_22100_(18.0);
            broadcastMessage("§4§l☽ ПУСТОТА ПРОБУЖДАЕТСЯ... ОН РАЗЪЯРЁН ☽");
            this.m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 2.0f, 0.5f);
        }

        // Телепортация
        teleportCooldown--;
        // The counter starts at 0 and keeps falling while there is no target, so a new target
        // triggers a jump on the next call. After that it waits 160 calls in phase 1 and 80 in
        // phase 2.
        if (teleportCooldown <= 0 && this.m_5448_() != null) {
            teleportCooldown = (phase == 2) ? 80 : 160;
            teleportBehindTarget();
        }

        // Призыв теней (фаза 2)
        summonCooldown--;
        if (summonCooldown <= 0 && phase == 2) {
            summonCooldown = 600;
            summonMinions();
            broadcastMessage("§5§l☽ ОН ПРИЗЫВАЕТ ТЬМУ... ☽");
        }

        // AoE эффект
        phaseTimer++;
        if (phaseTimer % 100 == 0) {
            aoeEffect();
        }

        // Днём исчезает
        if (!this.m_9236_().m_46462_() && phase < 3) {
            broadcastMessage("§7§l☽ Свет уничтожает его... до следующей ночи ☽");
            this.m_146870_();
        }
    }

    private void teleportBehindTarget() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;
        // Rotates the target's m_146908_ by 180 degrees and steps 2 blocks along it. For a value
        // of 0 the angle is pi, sin is 0 and cos is -1, so it lands at (x, z-2) at the target's
        // height. No block check is made before moving.
        double angle = Math.toRadians(target.m_146908_() + 180);
        double x = target.m_20185_() - Math.sin(angle) * 2;
        double z = target.m_20189_() + Math.cos(angle) * 2;
        this.m_6021_(x, target.m_20186_(), z);
        this.m_9236_().m_5594_(null, this.m_20183_(),
            ModSounds.HORROR_AMBIENT.get(), SoundSource.HOSTILE, 0.5f, 0.3f);
    }

    private void summonMinions() {
        // Makes three attempts and skips any null from m_20615_, so fewer than three may appear.
        // Each lands 3 to 6 blocks away at a random angle, at the boss's own height, with both
        // rotations 0.
        for (int i = 0; i < 3; i++) {
            ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(this.m_9236_());
            if (shadow != null) {
                double angle = Math.random() * Math.PI * 2;
                double dist = 3 + Math.random() * 3;
                shadow.m_7678_(m_20185_() + Math.sin(angle) * dist, m_20186_(),
                    m_20189_() + Math.cos(angle) * dist, 0, 0);
                this.m_9236_().m_7967_(shadow);
            }
        }
    }

    private void aoeEffect() {
        // Effects last 100, 60 and 60 ticks at amplifier 0; the third is added only in phase 2.
        this.m_9236_().m_45976_(Player.class, m_20191_().m_82400_(12)).forEach(p -> {
            p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
            if (phase == 2) p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
        });
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);
        // Effects last 80 and 100 ticks, both at amplifier 0.
        if (result && target instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
            this.m_9236_().m_5594_(null, this.m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 1.0f, 0.6f);
        }
        return result;
    }

    @Override
    public void m_6667_(DamageSource src) {
        super.m_6667_(src);
        broadcastMessage("§5§l☽ ПУСТОТНЫЙ СТРАЖ ПОБЕЖДЁН... НО ОН ВЕРНЁТСЯ ☽");
    }

    private void broadcastMessage(String msg) {
        // Sends nothing where f_46443_ is true; otherwise each entry of m_6907_ gets a Component
        // built from msg.
        if (m_9236_().f_46443_) return;
        m_9236_().m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(msg)));
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // bossBar receives the player through m_6543_ here and through m_6539_ in m_6452_, so the
        // bar follows these two calls.
        bossBar.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossBar.m_6539_(player);
    }

    @Override
    protected boolean m_21527_() { return false; }

    @Nullable @Override
    protected SoundEvent m_7515_() { return ModSounds.HORROR_AMBIENT.get(); }
    @Override
    protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_12557_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12556_; }
    @Override
    public int m_5792_() { return 1; }

    @Override
    public boolean m_20145_() { return false; }
}
