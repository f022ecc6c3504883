// Stand-in for the game: only what this mod calls.
package net.minecraft.world.item;

/** Whether advanced tooltips are on; the console shows the normal ones. */
public interface TooltipFlag {
    /** Host-only: the normal tooltip. */
    TooltipFlag NORMAL = new TooltipFlag() {};
}
