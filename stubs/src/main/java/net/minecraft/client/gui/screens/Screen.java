// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A screen: set up by Minecraft.m_91152_ (minecraft, size, font, widgets cleared, then m_7856_).
 * Rendering draws its buttons; Escape closes it when m_6913_ allows; closing sets no screen.
 */
public class Screen {
    /** Escape's key code. */
    private static final int KEY_ESCAPE = 256;

    /** title */
    protected final Component titleComponent;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_;

    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.titleComponent = title;
    }

    /** init: screens add their widgets here. */
    protected void m_7856_() {
    }

    /** render: draws the widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : new ArrayList<>(buttons)) {
            button.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground: darkens the world behind the screen. */
    public void m_280273_(GuiGraphics graphics) {
        // Always the dark gradient here; the game draws a dirt background instead when no world is
        // loaded.
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    /** keyPressed: Escape closes the screen when m_6913_ says it may. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() {
        return true;
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** onClose: no screen. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** addRenderableWidget */
    protected <T extends Button> T m_142416_(T widget) {
        buttons.add(widget);
        return widget;
    }

    /** clearWidgets */
    protected void m_169413_() {
        buttons.clear();
    }

    // ── host-only ──

    /** What m_91152_ does to a screen it opens. */
    public void setUp(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.f_96547_ = minecraft.f_91062_;
        m_169413_();
        m_7856_();
    }

    /** The buttons in the order they were added. */
    public List<Button> buttons() {
        return Collections.unmodifiableList(buttons);
    }

    public Component title() {
        return titleComponent;
    }

    /** Draws the title centred at the top; the plain vanilla screens use it. */
    protected void drawTitle(GuiGraphics graphics) {
        graphics.m_280653_(f_96547_, titleComponent, f_96543_ / 2, 15, 0xFFFFFFFF);
    }
}
