/*
 * Narrows a general kotlinx.serialization Decoder to a JsonDecoder so that a serializer can work
 * on the JSON tree, and fails with JsonEncodingException when any other format is used.
 */
package app.serializers;

import kotlinx.serialization.json.internal.JsonEncodingException;

import kotlinx.serialization.json.JsonDecoder;

import kotlinx.serialization.encoding.Decoder;

public abstract class JsonCodecs {
    /**
     * Throws JsonEncodingException when the decoder is not a JsonDecoder, so callers never receive
     * null.
     */
    public static final JsonDecoder asJsonTree(Decoder decoder) {
        return requireJsonTree(decoder);
    }

    private static final JsonDecoder requireJsonTree(Decoder decoder) {
        JsonDecoder tree;
        // A null decoder also fails here, because instanceof is false for null and so it reaches
        // the throw.
        if (decoder instanceof JsonDecoder) {
            tree = (JsonDecoder) decoder;
        } else {
            tree = null;
        }
        if (tree == null) {
            throw new JsonEncodingException("This class can be decoded/encoded only by Json!");
        }
        return tree;
    }
}
