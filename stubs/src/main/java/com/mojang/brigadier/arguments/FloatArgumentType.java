// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A decimal number within [min, max], written as digits with an optional point (no exponent, no suffix). */
public class FloatArgumentType implements ArgumentType<Float> {
    private final float min;
    private final float max;

    private FloatArgumentType(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw ArgumentType.invalid("Invalid float '" + word + "'");
        }
        float value = Float.parseFloat(word);
        if (value < min) throw ArgumentType.invalid("Float must not be less than " + min + ", found " + value);
        if (value > max) throw ArgumentType.invalid("Float must not be more than " + max + ", found " + value);
        return value;
    }
}
