// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

/** A behaviour a mob would run; here goals are only recorded. */
public abstract class Goal {
}
