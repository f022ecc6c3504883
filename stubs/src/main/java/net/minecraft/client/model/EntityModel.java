// Stand-in for the game: only what this mod calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** A model for entities of type T, built from a baked part. */
public abstract class EntityModel<T extends Entity> {
    private final ModelPart root;

    protected EntityModel(ModelPart root) {
        this.root = root;
    }

    /** Host-only. */
    public ModelPart root() {
        return root;
    }
}
