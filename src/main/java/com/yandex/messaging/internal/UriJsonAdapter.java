/*
 * Moshi adapter that stores android Uri values as JSON strings. FACTORY returns an adapter only
 * when the requested type is exactly Uri; otherwise it returns null, so Moshi moves on to other
 * factories. Writing uses toString and reading uses Uri.parse.
 */
package com.yandex.messaging.internal;

import android.net.Uri;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Set;

public class UriJsonAdapter extends JsonAdapter<Uri> {
    public static final Factory FACTORY = UriJsonAdapter::createAdapter;
    private final Moshi mMoshi;

    public UriJsonAdapter(Moshi moshi) {
        this.mMoshi = moshi;
    }

    static JsonAdapter createAdapter(Type type, Set set, Moshi moshi) {
        if (Uri.class.equals(type)) {
            return new UriJsonAdapter(moshi);
        }
        return null;
    }

    @Override
    public Uri fromJson(JsonReader reader) throws IOException {
        // Reads the value through Moshi's String adapter; a JSON null gives a null Uri.
        String value = this.mMoshi.adapter(String.class).fromJson(reader);
        return value == null ? null : Uri.parse(value);
    }

    @Override
    public void toJson(JsonWriter writer, Uri value) throws IOException {
        // A null Uri is written as JSON null, which the read path turns back into null.
        writer.value(value == null ? null : value.toString());
    }
}
