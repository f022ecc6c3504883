// Stand-in for the game: only what this mod calls.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the stand-in has no one in particular. */
public interface CollisionContext {
    /** Host-only: nobody in particular. */
    CollisionContext EMPTY = new CollisionContext() {};
}
