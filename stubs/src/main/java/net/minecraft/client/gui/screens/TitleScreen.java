// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** The game's own title screen, plain: its panorama and its title. */
public class TitleScreen extends Screen {
    /** The panorama images behind the title. */
    public static final CubeMap f_96716_ = new CubeMap(new ResourceLocation("minecraft", "textures/gui/title/background/panorama"));

    private final PanoramaRenderer panorama = new PanoramaRenderer(f_96716_);

    /**
     * Adds no menu buttons, unlike the game's title screen.
     */
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        panorama.m_110003_(partialTick, 1.0f);
        drawTitle(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
