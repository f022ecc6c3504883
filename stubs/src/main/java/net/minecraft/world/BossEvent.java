// Stand-in for the game: only what this mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

/** A boss bar: name, colour, style, progress 0..1. */
public abstract class BossEvent {
    protected final Component name;
    protected final BossBarColor color;
    protected final BossBarOverlay overlay;
    protected float progress = 1.0f;

    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** setProgress */
    public void m_142711_(float progress) { this.progress = progress; }

    public enum BossBarColor { PURPLE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_10 }
}
