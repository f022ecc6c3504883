// Stand-in for the game: only what this mod calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data a world keeps in its folder; written when saved while dirty. */
public abstract class SavedData {
    private boolean dirty;

    /** Writes the data into the tag and returns it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** Marks the data changed, so the next save writes it. */
    public void m_77762_() {
        dirty = true;
    }

    /** Host-only. */
    public boolean isDirty() { return dirty; }

    /** Host-only. */
    public void setDirty(boolean dirty) { this.dirty = dirty; }
}
