// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.tree;

/** The nameless top of a dispatcher's tree; its children are the commands. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, source -> true, null);
    }
}
