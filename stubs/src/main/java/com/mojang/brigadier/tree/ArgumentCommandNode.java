// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.function.Predicate;

/** Matches one word its type can parse; the value is kept under the node's name. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    private final SuggestionProvider<S> suggestionProvider;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement,
                               CommandNode<S> redirect, SuggestionProvider<S> suggestionProvider) {
        super(name, command, requirement, redirect);
        this.type = type;
        this.suggestionProvider = suggestionProvider;
    }

    public ArgumentType<T> getType() {
        return type;
    }
}
