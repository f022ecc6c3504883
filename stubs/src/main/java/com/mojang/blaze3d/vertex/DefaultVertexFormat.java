// Stand-in for the game: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** Position and texture coordinates. */
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX");
}
