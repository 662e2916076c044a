/*
 * Base for decode-only kotlinx.serialization serializers: deserialize reads the whole value as a
 * JsonElement tree and hands it, with the decoder's Json configuration, to the subclass's
 * decodeFrom.
 */
package app.serialization4;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.internal.JsonEncodingException;

public abstract class AbstractActionParser implements KSerializer {
    protected abstract Object decodeFrom(Json json, JsonElement jsonElement);

    public final Object deserialize(Decoder decoder) {
        if (decoder instanceof JsonDecoder) {
            JsonDecoder jsonTree = (JsonDecoder) decoder;
            JsonElement element = jsonTree.decodeJsonElement();
            return decodeFrom(jsonTree.getJson(), element);
        }
        // Any decoder that is not JSON, such as one for a binary format, is rejected with
        // IllegalArgumentException.
        throw new IllegalArgumentException("Failed requirement.");
    }

    public final void serialize(Encoder encoder, Object obj) {
        // Encoding always fails, naming the concrete subclass in the message.
        throw new JsonEncodingException("Serialization is not supported by " + getClass().getSimpleName());
    }
}
