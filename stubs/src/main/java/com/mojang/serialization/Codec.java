// Stand-in for DataFixerUpper's Codec: encodes to and decodes from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = primitive(JsonElement::getAsInt);
    Codec<Double> DOUBLE = primitive(JsonElement::getAsDouble);
    Codec<Float> FLOAT = primitive(JsonElement::getAsFloat);

    /**
     * Works on Gson directly; DataFixerUpper encodes through DynamicOps into a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    private static <N extends Number> Codec<N> primitive(Function<JsonElement, N> reader) {
        return new Codec<>() {
            public JsonElement encode(N value) {
                return new JsonPrimitive(value);
            }

            public N decode(JsonElement json) {
                return reader.apply(json);
            }
        };
    }
}
