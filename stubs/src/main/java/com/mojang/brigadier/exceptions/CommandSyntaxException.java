// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier.exceptions;

/**
 * A command that could not be parsed, or a command's own failure. The kind tells which
 * (host-only): every kind but COMMAND is a parse error, raised before anything ran.
 */
public class CommandSyntaxException extends Exception {
    public enum Kind {
        /** The first word matches no visible root command. */
        UNKNOWN_COMMAND,
        /** A later word matches no child of the node reached. */
        UNKNOWN_ARGUMENT,
        /** A word was tried as an argument and is not a valid value (bad number or bool, out of range). */
        INVALID_VALUE,
        /** The input ends on a node that has no command. */
        INCOMPLETE,
        /** Thrown by a command while it ran. */
        COMMAND
    }

    private final Kind kind;

    public CommandSyntaxException(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }

    /** A command's own failure. */
    public CommandSyntaxException(String message) {
        this(Kind.COMMAND, message);
    }

    /** True for an unknown command or argument: the input is not this dispatcher's to run. */
    public boolean isUnknown() {
        return kind == Kind.UNKNOWN_COMMAND || kind == Kind.UNKNOWN_ARGUMENT;
    }
}
