// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A hostile mob. */
public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** createMonsterAttributes: every attribute a monster has, at its default; callers override. */
    public static AttributeSupplier.Builder m_33035_() {
        // Follow range stays 32 here; the game's monsters get 16.
        return new AttributeSupplier.Builder()
                .add(Attributes.f_22276_)
                .add(Attributes.f_22281_)
                .add(Attributes.f_22279_)
                .add(Attributes.f_22277_)
                .add(Attributes.f_22278_)
                .add(Attributes.f_22284_)
                .add(Attributes.f_22282_);
    }
}
