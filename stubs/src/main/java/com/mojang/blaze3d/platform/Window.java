// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.platform;

/** The game window: a fixed scaled size, nothing is shown. */
public class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Scaled GUI width. */
    public int m_85445_() {
        return width;
    }

    /** Scaled GUI height. */
    public int m_85446_() {
        return height;
    }
}
