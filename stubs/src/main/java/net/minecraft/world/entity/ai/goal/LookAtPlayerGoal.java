// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public final Class<? extends LivingEntity> lookAt;
    public final float distance;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {
        this.lookAt = lookAt;
        this.distance = distance;
    }
}
