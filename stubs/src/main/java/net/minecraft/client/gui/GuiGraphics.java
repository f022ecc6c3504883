// Stand-in for the game: only what this mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import standin.Host;

/** Records what would be drawn on the GUI: fills, gradients, texts and blits, in order. */
public class GuiGraphics {
    /** Host-only: one drawn thing; unused fields are 0 or null. */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, int color2, String text, ResourceLocation texture) {}

    private final List<Drawn> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    /** Host-only: a recorder for a screen of this size. */
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        // Corners are kept as given, while the game swaps them when x1 > x2 or y1 > y2.
        drawn.add(new Drawn("fill", x1, y1, x2, y2, color, 0, null, null));
    }

    /** fillGradient (top colour to bottom colour) */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(new Drawn("gradient", x1, y1, x2, y2, colorFrom, colorTo, null, null));
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String s = text.getString();
        int x = centerX - font.m_92895_(s) / 2;
        drawn.add(new Drawn("text", x, y, x + font.m_92895_(s), y + 9, color, 0, s, null));
    }

    /** drawString; returns the x after the text. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String s = text.getString();
        // dropShadow is ignored; the game also draws a shadow copy one pixel down and right.
        int end = x + font.m_92895_(s);
        drawn.add(new Drawn("text", x, y, end, y + 9, color, 0, s, null));
        return end;
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int textureWidth, int textureHeight) {
        // u, v and the texture size are ignored; only the on-screen box is kept.
        drawn.add(new Drawn("blit", x, y, x + w, y + h, 0, 0, null, texture));
    }

    // ── host-only ──

    public long count(String kind) {
        return drawn.stream().filter(d -> d.kind().equals(kind)).count();
    }

    /**
     * Prints "[frame] <what>: n fills, n gradients, n texts, n blits", then each full-screen fill
     * with its colour, each text and each blitted texture (with the missing-resource note).
     */
    public void printSummary(String what) {
        if (drawn.isEmpty()) {
            Host.print("[frame] " + what + ": nothing drawn");
            return;
        }
        Host.print("[frame] " + what + ": " + count("fill") + " fills, " + count("gradient") + " gradients, "
                + count("text") + " texts, " + count("blit") + " blits");
        for (Drawn d : drawn) {
            switch (d.kind()) {
                case "fill" -> {
                    if (d.x1() <= 0 && d.y1() <= 0 && d.x2() >= width && d.y2() >= height) {
                        Host.print(String.format(Locale.ROOT, "[fill] full screen #%08X", d.color()));
                    }
                }
                case "text" -> Host.print("[text] " + d.text());
                case "blit" -> Host.print("[blit] " + d.texture() + " at " + d.x1() + " " + d.y1() + " size "
                        + (d.x2() - d.x1()) + "x" + (d.y2() - d.y1())
                        + Host.resourceNote(d.texture().getNamespace(), d.texture().getPath()));
                default -> { }
            }
        }
    }
}
