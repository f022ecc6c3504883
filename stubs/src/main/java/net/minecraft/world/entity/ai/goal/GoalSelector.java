// Stand-in for the game: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

/** Keeps the goals a mob registers, with their priorities; nothing runs them. */
public class GoalSelector {
    /** Plain: one registered goal. */
    public record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    /** Plain: the registered goals in order of registration. */
    public List<Entry> goals() { return goals; }
}
