// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Records the vertices of one draw: position (through the matrix) and texture coordinates. */
public class BufferBuilder {
    /** Host-only: one recorded vertex. */
    public record Vertex(float x, float y, float z, float u, float v) {}

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    private Vector3f pos;
    private float u;
    private float v;

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // The game throws when begin is called while still building; this stub clears and starts
        // over.
        this.mode = mode;
        this.format = format;
        this.vertices.clear();
        this.building = true;
        this.pos = null;
    }

    /** vertex: a position transformed by the matrix. */
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        if (!building) throw new IllegalStateException("Not building!");
        pos = matrix.transformPosition(x, y, z, new Vector3f());
        u = 0;
        v = 0;
        return this;
    }

    /** uv */
    public BufferBuilder m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** endVertex */
    public void m_5752_() {
        if (pos == null) throw new IllegalStateException("No vertex position");
        vertices.add(new Vertex(pos.x, pos.y, pos.z, u, v));
        pos = null;
    }

    // ── host-only ──

    /** Ends building and hands back the recorded vertices. */
    List<Vertex> finish() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new ArrayList<>(vertices);
    }

    VertexFormat.Mode mode() {
        return mode;
    }

    VertexFormat format() {
        return format;
    }
}
