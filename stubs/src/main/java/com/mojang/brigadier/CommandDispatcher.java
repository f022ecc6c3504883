// Stand-in for brigadier: only what this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException.Kind;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the command tree and runs commands. The input is split on spaces (one leading '/' is
 * dropped); at each node the literal children matching the word exactly are tried first, then the
 * argument children whose type parses it; nodes whose requirement the source fails are not seen.
 * A node with a redirect continues in the target's children only when more words follow; at the
 * end of the input it runs its own command alone, and a redirect without one is an unknown command.
 * The first full match ending on a command runs; if there is none, the error of the deepest attempt
 * is thrown, before anything ran.
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Parses the input and runs its command; a parse error is thrown before anything runs. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Attempt<S> found = parse(input, source);
        if (found.error != null) {
            throw found.error;
        }
        return found.command.run(new CommandContext<>(source, input, found.arguments));
    }

    /** Host-only: whether the input's first word is a root command this source can see. */
    public boolean knows(String input, S source) {
        String[] words = split(input);
        if (words.length == 0) {
            return false;
        }
        CommandNode<S> child = root.getChild(words[0]);
        return child != null && child.canUse(source);
    }

    /** Host-only: the parse error execute would throw for this input, or null when it parses. */
    public CommandSyntaxException parseError(String input, S source) {
        return parse(input, source).error;
    }

    private Attempt<S> parse(String input, S source) {
        String[] words = split(input);
        return parseFrom(root, words, 0, new HashMap<>(), source);
    }

    private static String[] split(String input) {
        String text = input.strip();
        // Brigadier itself keeps a leading '/' and treats it as part of the first word.
        if (text.startsWith("/")) {
            text = text.substring(1).strip();
        }
        return text.isEmpty() ? new String[0] : text.split(" +");
    }

    private Attempt<S> parseFrom(CommandNode<S> node, String[] words, int index, Map<String, Object> arguments, S source) {
        CommandNode<S> redirect = node.getRedirect();
        if (index == words.length) {
            Command<S> command = node.getCommand();
            if (command != null) {
                return Attempt.success(command, arguments);
            }
            if (node == root) {
                return Attempt.failure(new CommandSyntaxException(Kind.UNKNOWN_COMMAND, "Unknown command: empty input"), index);
            }
            if (redirect != null) {
                return Attempt.failure(new CommandSyntaxException(Kind.UNKNOWN_COMMAND,
                        "Unknown command: '" + String.join(" ", words) + "'"), index);
            }
            return Attempt.failure(new CommandSyntaxException(Kind.INCOMPLETE,
                    "Incomplete command: '" + String.join(" ", words) + "' needs more arguments"), index);
        }
        String word = words[index];
        CommandNode<S> from = redirect != null ? redirect : node;
        Attempt<S> best = null;
        for (CommandNode<S> child : from.getChildren()) {
            // Brigadier tries only the matching literal when one exists. This stub still tries the
            // argument children after that literal fails.
            if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source)) {
                Attempt<S> attempt = parseFrom(child, words, index + 1, arguments, source);
                if (attempt.error == null) {
                    return attempt;
                }
                best = deeper(best, attempt);
            }
        }
        for (CommandNode<S> child : from.getChildren()) {
            if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                Attempt<S> attempt;
                try {
                    Object value = argument.getType().parse(word);
                    Map<String, Object> more = new HashMap<>(arguments);
                    more.put(argument.getName(), value);
                    attempt = parseFrom(child, words, index + 1, more, source);
                } catch (CommandSyntaxException e) {
                    attempt = Attempt.failure(e, index);
                }
                if (attempt.error == null) {
                    return attempt;
                }
                best = deeper(best, attempt);
            }
        }
        if (best != null) {
            return best;
        }
        if (index == 0) {
            return Attempt.failure(new CommandSyntaxException(Kind.UNKNOWN_COMMAND, "Unknown command: '" + word + "'"), index);
        }
        return Attempt.failure(new CommandSyntaxException(Kind.UNKNOWN_ARGUMENT,
                "Unknown or incorrect argument '" + word + "' in '" + String.join(" ", words) + "'"), index);
    }

    private static <S> Attempt<S> deeper(Attempt<S> best, Attempt<S> attempt) {
        return best == null || attempt.depth > best.depth ? attempt : best;
    }

    /** A full match (command and arguments) or the error of a failed one and the word it failed at. */
    private record Attempt<S>(Command<S> command, Map<String, Object> arguments, CommandSyntaxException error, int depth) {
        static <S> Attempt<S> success(Command<S> command, Map<String, Object> arguments) {
            return new Attempt<>(command, arguments, null, -1);
        }

        static <S> Attempt<S> failure(CommandSyntaxException error, int depth) {
            return new Attempt<>(null, null, error, depth);
        }
    }
}
