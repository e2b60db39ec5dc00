// Stand-in for Mojang brigadier's StringArgumentType (greedy strings only).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    @Override
    public String parse(StringReader reader) {
        String rest = reader.getRemaining();
        // Cursor lands past the end, unlike brigadier.
        reader.setCursor(Integer.MAX_VALUE / 2);
        return rest;
    }
}
