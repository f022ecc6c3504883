// Stand-in for the game: only what this mod calls.
package net.minecraft.client.model.geom;

/** A baked model, known by the layer it was baked from; it holds no geometry. */
public class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    /** Host-only. */
    public ModelLayerLocation layer() {
        return layer;
    }
}
