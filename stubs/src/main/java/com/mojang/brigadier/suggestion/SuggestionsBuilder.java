// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Collects suggested words. */
public class SuggestionsBuilder {
    private final List<String> words = new ArrayList<>();

    public SuggestionsBuilder suggest(String text) {
        words.add(text);
        return this;
    }

    /**
     * Words stay in order, duplicates included, unlike brigadier, which drops duplicates and sorts
     * them.
     */
    public Suggestions build() {
        return new Suggestions(words);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
