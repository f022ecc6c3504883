/*
 * A hostile boss mob with three phases, chosen from its health fraction and kept in synced entity
 * data so the client renderer can read them. Each server update recomputes the phase and refreshes
 * the purple boss bar. Depending on phase, it may also teleport to its target, trigger a knockback
 * blast with minion spawns, apply aura effects to nearby players and play ambient sound. The phase
 * is saved under the "Phase" tag and restored on load. Players join and leave the bar through the
 * two player-tracking overrides, and the bar is emptied on death, when nearby players get a
 * message and effects.
 */
package com.ZenneTix.stopmakemecry.entity;

import com.ZenneTix.stopmakemecry.init.ModEntities;
import com.ZenneTix.stopmakemecry.init.ModSounds;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class VoidBossEntity extends Monster {

    /**
     * Phase index 0, 1 or 2 as set by the update; it is synced so the client renderer can scale
     * the model by it.
     */
    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(VoidBossEntity.class, EntityDataSerializers.f_135028_);

    /**
     * One bar per boss instance; its progress is set from the health fraction on each server
     * update.
     */
    private final ServerBossEvent bossBar = new ServerBossEvent(
            Component.m_237113_("§5§l☠ ПУСТОТА ☠"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    /**
     * Static, so every boss shares one generator for teleport rolls, offsets and minion placement.
     */
    private static final Random rand = new Random();

    /**
     * Counts every update on both client and server and drives the periodic timers by modulo; it
     * is not saved, so after a reload the timers start again from 0.
     */
    private int phaseTick         = 0;
    /**
     * Updates left before another teleport may happen; counts down by one per server update.
     */
    private int teleportCooldown  = 0;

    public VoidBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 200;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers PHASE with default 0, so a freshly spawned boss starts in the first phase.
        this.f_19804_.m_135372_(PHASE, 0);
    }

    public int  getPhase()          { return this.f_19804_.m_135370_(PHASE); }
    public void setPhase(int phase) { this.f_19804_.m_135381_(PHASE, phase); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved so a reloaded boss keeps its phase and does not replay the enrage broadcasts.
        tag.m_128405_("Phase", getPhase());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing tag reads as 0, which is the first phase.
        setPhase(tag.m_128451_("Phase"));
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: float, then chase in melee at speed 1.2, then stroll, then look at
        // players within 32 blocks; the target selector picks the nearest player.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 400.0D)
                .m_22268_(Attributes.f_22281_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 80.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 15.0D)
                .m_22268_(Attributes.f_22282_, 2.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        phaseTick++;

        // The phase checks, the enrage broadcasts and everything below run on the server only;
        // the client reads the synced phase.
        if (this.m_9236_().f_46443_) return;

        // Health fraction, e.g. 120 of 400 health gives 0.3.
        double hpPercent = this.m_21223_() / this.m_21233_();
        // The lower threshold is checked first, so one big hit from above 0.66 to below 0.33 jumps
        // straight to phase 2 and skips enragePhase1. The "< 2" and "< 1" guards fire each enrage
        // once, because nothing here lowers the phase.
        if (hpPercent < 0.33 && getPhase() < 2) {
            setPhase(2);
            enragePhase2();
        } else if (hpPercent < 0.66 && getPhase() < 1) {
            setPhase(1);
            enragePhase1();
        }

        bossBar.m_142711_(this.m_21223_() / this.m_21233_());

        if (teleportCooldown > 0) teleportCooldown--;

        LivingEntity target = this.m_5448_();

        // Телепорт к цели — не чаще раза в 4 секунды
        if (getPhase() >= 1 && target != null && teleportCooldown <= 0
                && rand.nextInt(60) == 0) {
            teleportToTarget(target);
            teleportCooldown = 80;
        }

        // Взрыв пустоты — 1 раз в 10 секунд
        if (getPhase() >= 2 && phaseTick % 200 == 0) {
            voidExplosion();
            spawnMinions();
        }

        // Тёмный аура-эффект
        if (phaseTick % 40 == 0) {
            // Every 40 updates, players within 20 blocks of the bounding box get the aura. The
            // second effect's amplifier equals the phase, so it grows 0, 1, 2, while phases 1 and
            // 2 add further effects.
            for (Player p : m_9236_().m_45976_(Player.class,
                    this.m_20191_().m_82400_(20))) {
                p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
                p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, getPhase()));
                if (getPhase() >= 1)
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
                if (getPhase() >= 2) {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0));
                }
            }
        }

        // Зловещие звуки
        if (phaseTick % 30 == 0) {
            // Pitch rises with phase: 0.2, 0.3, then 0.4.
            m_9236_().m_5594_(null, m_20183_(),
                    ModSounds.HORROR_AMBIENT.get(), SoundSource.HOSTILE,
                    0.6F, 0.2F + getPhase() * 0.1F);
        }
    }

    /**
     * Announces the second stage to players within 100 blocks, with a roar played at each player's
     * position.
     */
    private void enragePhase1() {
        for (Player p : m_9236_().m_45976_(Player.class,
                this.m_20191_().m_82400_(100))) {
            p.m_213846_(Component.m_237113_(
                    "§c§l☠ ПУСТОТА РАЗОЗЛИЛАСЬ... (Фаза 2)"));
            m_9236_().m_5594_(null, p.m_20183_(),
                    ModSounds.BOSS_ROAR.get(), SoundSource.HOSTILE, 2.0F, 0.6F);
        }
    }

    /**
     * Final-stage broadcast with a deeper roar, then a heal of 40 capped at max health. For
     * example, 120/400 becomes 160/400 = 0.4; the phase stays 2 because the update only ever
     * raises it.
     */
    private void enragePhase2() {
        for (Player p : m_9236_().m_45976_(Player.class,
                this.m_20191_().m_82400_(100))) {
            p.m_213846_(Component.m_237113_(
                    "§5§l☠ ОН ПОЧТИ УМИРАЕТ — ОН ЗЛИТСЯ ☠ (Фаза 3)"));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
            m_9236_().m_5594_(null, p.m_20183_(),
                    ModSounds.BOSS_ROAR.get(), SoundSource.HOSTILE, 3.0F, 0.3F);
        }
        this.m_21153_(Math.min(this.m_21233_(), this.m_21223_() + 40));
    }

    /**
     * Lands at the target's height, with Gaussian offsets of standard deviation 2 on x and z.
     */
    private void teleportToTarget(LivingEntity target) {
        this.m_6021_(
                target.m_20185_() + rand.nextGaussian() * 2,
                target.m_20186_(),
                target.m_20189_() + rand.nextGaussian() * 2
        );
        m_9236_().m_5594_(null, m_20183_(),
                ModSounds.SHADOW_STEP.get(), SoundSource.HOSTILE, 1.5F, 0.3F);
    }

    /**
     * Players within 12 blocks take 8 damage attributed to the boss, and their velocity is then
     * set away from it. The unit direction's x and z are scaled by 1.5, with a fixed upward 0.8;
     * e.g. a player 3 blocks east at the same height gets (1.5, 0.8, 0).
     */
    private void voidExplosion() {
        for (Player p : m_9236_().m_45976_(Player.class,
                this.m_20191_().m_82400_(12))) {
            p.m_6469_(m_9236_().m_269111_().m_269036_(this, this), 8);
            Vec3 dir = p.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            p.m_20334_(dir.f_82479_ * 1.5, 0.8, dir.f_82481_ * 1.5);
            p.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
            p.m_213846_(Component.m_237113_("§4§l[ПУСТОТА] ВЗРЫВ ТЬМЫ!"));
        }
        m_9236_().m_5594_(null, m_20183_(),
                ModSounds.JUMPSCARE.get(), SoundSource.HOSTILE, 2.0F, 0.4F);
    }

    /**
     * Spawns three shadows at random angles, 3 to 7 blocks from the boss at its height; if
     * creating an entity returns null, that one is skipped.
     */
    private void spawnMinions() {
        for (int i = 0; i < 3; i++) {
            ShadowEntity shadow = ModEntities.SHADOW.get().m_20615_(m_9236_());
            if (shadow != null) {
                double angle = Math.toRadians(rand.nextDouble() * 360);
                double dist  = 3 + rand.nextDouble() * 4;
                shadow.m_7678_(
                        this.m_20185_() + Math.sin(angle) * dist,
                        this.m_20186_(),
                        this.m_20189_() + Math.cos(angle) * dist,
                        0f, 0f
                );
                m_9236_().m_7967_(shadow);
            }
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adds the player to the bar when the boss starts being tracked for them.
        bossBar.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Removes the player from the bar when tracking ends, so it leaves their screen.
        bossBar.m_6539_(player);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // Empties and hides the bar so it does not stay on screen after death.
        bossBar.m_7706_();
        bossBar.m_8321_(false);
        for (Player p : m_9236_().m_45976_(Player.class,
                this.m_20191_().m_82400_(100))) {
            p.m_213846_(Component.m_237113_(
                    "§a§l☼ ПУСТОТА ПОБЕЖДЕНА. Мир вздохнул с облегчением."));
            // Reward effects go to every player within 100 blocks, not only the killer.
            p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 2));
        }
    }

    /**
     * Like the wraith, it is spared from burning in daylight.
     */
    @Override
    protected boolean m_21527_() { return false; }

    @Nullable @Override
    protected SoundEvent m_7515_() {
        return ModSounds.HORROR_AMBIENT.get();
    }
    @Override protected SoundEvent m_7975_(DamageSource src) { return SoundEvents.f_12557_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12556_; }
    @Override protected float m_6121_() { return 1.5F; }
}
