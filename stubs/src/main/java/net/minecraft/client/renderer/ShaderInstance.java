// Stand-in for the game: only what this mod calls.
package net.minecraft.client.renderer;

/** A shader, known by name only. */
public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
