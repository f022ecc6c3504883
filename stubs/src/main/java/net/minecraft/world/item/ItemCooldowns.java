// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

/** A player's item cooldowns: ticks left per item type. */
public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new LinkedHashMap<>();

    /** The item cannot be used for the given ticks. */
    public void m_41524_(Item item, int ticks) {
        remaining.put(item, ticks);
    }

    /** Whether the item is still cooling down. */
    public boolean isOnCooldown(Item item) {
        return remaining.getOrDefault(item, 0) > 0;
    }

    /** Host-only: one tick passes. */
    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }

    /** Host-only: "<item id> <ticks>t, ..." or "none". */
    @Override
    public String toString() {
        if (remaining.isEmpty()) return "none";
        StringBuilder sb = new StringBuilder();
        remaining.forEach((item, ticks) -> sb.append(sb.length() == 0 ? "" : ", ").append(item.id()).append(' ').append(ticks).append('t'));
        return sb.toString();
    }
}
