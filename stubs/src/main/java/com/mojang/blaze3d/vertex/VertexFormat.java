// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.vertex;

/** A vertex layout, known by name only. */
public class VertexFormat {
    public enum Mode { QUADS }

    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
