// Stand-in for Mojang brigadier's CommandDispatcher: walks the literal/argument tree and runs the deepest command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.put(command.literal, command);
    }

    public Map<String, LiteralArgumentBuilder<S>> getRoots() {
        return roots;
    }

    /**
     * Takes the first child that fits, accepting any argument child without trying the others and
     * never backtracking. Brigadier instead parses every branch and keeps the best result.
     * Requirements, redirects and forks are not checked here.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        String first = reader.readUnquotedString();
        ArgumentBuilder<S, ?> node = roots.get(first);
        if (node == null) throw new CommandSyntaxException("Unknown command: " + first);
        Map<String, Object> args = new HashMap<>();
        while (true) {
            reader.skipWhitespace();
            if (!reader.canRead()) break;
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                if (child instanceof LiteralArgumentBuilder<?> lit) {
                    StringReader probe = new StringReader(reader.getRemaining());
                    if (probe.readUnquotedString().equals(lit.literal)) {
                        reader.readUnquotedString();
                        next = child;
                        break;
                    }
                } else if (child instanceof RequiredArgumentBuilder<?, ?> arg) {
                    args.put(arg.name, arg.type.parse(reader));
                    next = child;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException("Incorrect argument for command: " + reader.getRemaining());
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, input, args));
    }
}
