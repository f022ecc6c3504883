// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The words a provider suggested, in order. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }
}
