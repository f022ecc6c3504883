// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A plain vanilla screen: its title and a Back button; Back or Escape returns to the parent. */
public class OptionsScreen extends Screen {
    private final Screen parent;

    public OptionsScreen(Screen parent, Options options) {
        super(Component.m_237113_("Options"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 30, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        drawTitle(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }
}
