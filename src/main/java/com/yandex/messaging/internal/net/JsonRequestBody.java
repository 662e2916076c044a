/*
 * OkHttp request body that serializes one value to JSON with a Moshi adapter, both to measure its
 * length and to write it.
 */
package com.yandex.messaging.internal.net;

import com.squareup.moshi.JsonAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

    private final JsonAdapter adapter;
    private final Object value;

    public JsonRequestBody(JsonAdapter adapter, Object value) {
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public long contentLength() {
        try {
            // Serializes the whole value into a scratch Buffer just to count bytes, so the value
            // is encoded twice per send and must encode identically both times for the length to
            // match.
            Buffer buffer = new Buffer();
            adapter.toJson(buffer, value);
            return buffer.size();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/json");
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            adapter.toJson(sink, value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
