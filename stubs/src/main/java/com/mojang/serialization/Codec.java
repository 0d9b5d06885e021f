// Stand-in for Mojang DataFixerUpper's Codec, written for this project's build: only the members it calls.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<Float> FLOAT = new Codec<>() {};

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
