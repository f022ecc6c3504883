// Stand-in for the game: only what this mod calls.
package net.minecraft.client.model.geom;

/** The vanilla model layers the mod's renderers bake. */
public class ModelLayers {
    /** The humanoid (player-shaped) body the humanoid renderers use. */
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation("minecraft:player#main");
    /** The spider body. */
    public static final ModelLayerLocation f_171245_ = new ModelLayerLocation("minecraft:spider#main");
}
