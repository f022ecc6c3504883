// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A button with a label and bounds; rendering records its label, clicking runs its OnPress. */
public class Button {
    /** What a click does. */
    @FunctionalInterface
    public interface OnPress {
        /** onPress */
        void onPress(Button button);
    }

    /** Built with m_253074_(label, onPress).m_252987_(x, y, w, h).m_253136_(). */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }

    private final int x, y, width, height;
    private Component message;
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** render: the label, centred on the button. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc != null ? mc.f_91062_ : new Font();
        // Only the label is recorded, with no button background; y + (height - 8) / 2 puts it 6
        // pixels down for the default height 20.
        graphics.m_280653_(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    // ── host-only ──

    /** A click: runs the OnPress. */
    public void press() {
        onPress.onPress(this);
    }

    public Component message() {
        return message;
    }
}
