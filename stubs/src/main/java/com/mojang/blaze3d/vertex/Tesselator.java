// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

import standin.Host;

/** One shared builder; ending a draw records it (mode, vertices, texture, colour) with RenderSystem. */
public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    /** getInstance */
    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    /** getBuilder */
    public BufferBuilder m_85915_() {
        return builder;
    }

    /** end: the draw is recorded, not drawn. */
    public void m_85914_() {
        // Unlike the game's end, which uploads these vertices and draws them with the current
        // shader, this only formats one text line and stores it with RenderSystem.
        VertexFormat.Mode mode = builder.mode();
        List<BufferBuilder.Vertex> vertices = builder.finish();
        ResourceLocation tex = RenderSystem.shaderTexture();
        int quads = mode == VertexFormat.Mode.QUADS ? vertices.size() / 4 : 0;
        float edge = 0;
        if (vertices.size() >= 2) {
            BufferBuilder.Vertex a = vertices.get(0), b = vertices.get(1);
            edge = (float) Math.sqrt((a.x() - b.x()) * (a.x() - b.x()) + (a.y() - b.y()) * (a.y() - b.y()) + (a.z() - b.z()) * (a.z() - b.z()));
        }
        String texText = tex == null ? "none" : tex + note(tex);
        RenderSystem.recordDraw(String.format(Locale.ROOT, "%s %d quad(s) %s, %d vertices (edge %.1f), texture %s, colour %s, %s",
                mode, quads, builder.format(), vertices.size(), edge, texText, RenderSystem.shaderColorText(), RenderSystem.blendText()));
    }

    private static String note(ResourceLocation rl) {
        String s = rl.toString();
        int i = s.indexOf(':');
        return i < 0 ? Host.resourceNote("minecraft", s) : Host.resourceNote(s.substring(0, i), s.substring(i + 1));
    }
}
