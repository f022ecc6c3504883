// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** One word: any run of non-space characters. */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        // Any word is returned; brigadier's word() reads only letters, digits and _ - . +
        return word;
    }
}
