// Stand-in for the game: only what this mod calls.
package net.minecraft.client.model.geom;

/** The name of a baked model layer, e.g. "minecraft:spider#main". */
public class ModelLayerLocation {
    private final String name;

    public ModelLayerLocation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
