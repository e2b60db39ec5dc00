// Stand-in for blaze3d's InputConstants: one shared key object per input.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public record Key(String name) {
    }

    /**
     * Parses a numeric suffix; blaze3d looks up names like key.keyboard.w instead.
     */
    public static Key getKey(String name) {
        Type type = name.startsWith(Type.MOUSE.prefix) ? Type.MOUSE : Type.KEYSYM;
        return type.getOrCreate(Integer.parseInt(name.substring(type.prefix.length())));
    }

    public enum Type {
        KEYSYM("key.keyboard."), SCANCODE("scancode."), MOUSE("key.mouse.");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        public Key getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Key(prefix + c));
        }
    }
}
