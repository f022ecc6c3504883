// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns one word of the input into a value, or fails with an INVALID_VALUE exception. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    static CommandSyntaxException invalid(String message) {
        return new CommandSyntaxException(CommandSyntaxException.Kind.INVALID_VALUE, message);
    }
}
