// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen: Escape returns to the parent. */
public class OptionsScreen extends Screen {
    private final Screen parent;

    /**
     * The options are ignored, unlike the game's screen.
     */
    public OptionsScreen(Screen parent, Options options) {
        super(Component.m_237113_("Options"));
        this.parent = parent;
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }
}
