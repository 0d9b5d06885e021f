// Stand-in for Mojang DataFixerUpper's RecordCodecBuilder, written for this project's build: only the
// members it calls. A built codec keeps its fields, getters and constructor; nothing here encodes.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    public final MapCodec<F> field;
    public final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Built<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public <R> Built<R> apply(Instance<O> instance, BiFunction<T1, T2, R> constructor) {
            return new Built<>(List.of(first, second), constructor);
        }
    }

    public record Built<R>(List<RecordCodecBuilder<?, ?>> fields, Object constructor) implements Codec<R> {}
}
