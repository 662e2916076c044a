package app.serializers;

import serialization.JsonEncodingException;

import json2.JsonTree;

import encoding.Decoder;

public abstract class JsonCodecs {
    /**
     * Throws JsonEncodingException when the decoder is not a JsonTree, so callers never receive
     * null.
     */
    public static final JsonTree asJsonTree(Decoder decoder) {
        return requireJsonTree(decoder);
    }

    private static final JsonTree requireJsonTree(Decoder decoder) {
        JsonTree tree;
        if (decoder instanceof JsonTree) {
            tree = (JsonTree) decoder;
        } else {
            tree = null;
        }
        if (tree == null) {
            throw new JsonEncodingException("This class can be decoded/encoded only by Json!");
        }
        return tree;
    }
}
