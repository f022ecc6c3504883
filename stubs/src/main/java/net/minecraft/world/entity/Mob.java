// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A living entity with goals (recorded, not run), a target and an attack. */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    protected final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    protected final GoalSelector f_21346_ = new GoalSelector();
    /** xpReward */
    protected int f_21364_;

    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    /** registerGoals */
    protected void m_8099_() {}

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() { return target; }

    /** doHurtTarget: hurts the target by this mob's attack damage. */
    public boolean m_7327_(Entity target) {
        float damage = (float) attributeValue(Attributes.f_22281_);
        // Only the attack damage attribute; the game also adds knockback and the held item's
        // enchantment effects.
        return target.m_6469_(m_9236_().m_269111_().mobAttack(this), damage);
    }

    /** getAmbientSound (nothing here plays it) */
    @Nullable
    protected SoundEvent m_7515_() { return null; }

    /** isSunBurnTick (no sun burning here) */
    protected boolean m_21527_() { return false; }

    /** getMaxSpawnClusterSize */
    public int m_5792_() { return 4; }
}
