// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a JSON object codec from named fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    final String name;
    final Codec<F> codec;
    final Function<O, F> getter;
    List<RecordCodecBuilder<O, ?>> fields;
    Function<Object[], O> factory;

    public RecordCodecBuilder(String name, Codec<F> codec, Function<O, F> getter) {
        this.name = name;
        this.codec = codec;
        this.getter = getter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return new Codec<>() {
            public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                for (RecordCodecBuilder field : built.fields) json.add(field.name, field.codec.encode(field.getter.apply(value)));
                return json;
            }

            // A missing field passes null to that field's codec here, where DataFixerUpper returns
            // an error result instead.
            public O decode(JsonElement json) {
                Object[] values = new Object[built.fields.size()];
                for (int i = 0; i < values.length; i++) {
                    RecordCodecBuilder<O, ?> field = built.fields.get(i);
                    values[i] = field.codec.decode(json.getAsJsonObject().get(field.name));
                }
                return built.factory.apply(values);
            }
        };
    }

    public static class Instance<O> {
        /**
         * Only the nine-field group exists here; DataFixerUpper offers one to sixteen.
         */
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9) {
            return new P9<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9));
        }
    }

    public record P9<O, T1, T2, T3, T4, T5, T6, T7, T8, T9>(List<RecordCodecBuilder<O, ?>> fields) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O> function) {
            RecordCodecBuilder<O, O> built = new RecordCodecBuilder<>(null, null, null);
            built.fields = fields;
            built.factory = v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5], (T7) v[6], (T8) v[7], (T9) v[8]);
            return built;
        }
    }
}
