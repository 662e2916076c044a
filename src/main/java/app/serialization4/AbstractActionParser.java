package app.serialization4;

import encoding.Decoder;
import encoding.Encoder;

import json2.Json2;
import json2.JsonElement;
import json2.JsonTree;

import serialization.JsonEncodingException;
import serialization.KSerializer;

/**
 * Decode-only serializer: it needs a JSON tree decoder and refuses to serialize.
 */
public abstract class AbstractActionParser implements KSerializer {
    protected abstract Object decodeFrom(Json2 json, JsonElement jsonElement);

    public final Object deserialize(Decoder decoder) {
        // Any other decoder fails with IllegalArgumentException.
        if (decoder instanceof JsonTree) {
            JsonTree jsonTree = (JsonTree) decoder;
            JsonElement element = jsonTree.getElement();
            return decodeFrom(jsonTree.getJson(), element);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public final void serialize(Encoder encoder, Object obj) {
        // Always throws, so these types can be read but never written.
        throw new JsonEncodingException("Serialization is not supported by " + getClass().getSimpleName());
    }
}
