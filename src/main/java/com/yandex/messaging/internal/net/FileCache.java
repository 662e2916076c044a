/*
 * Contract for a cache of files keyed by string id: put takes a stream's content, contains checks
 * presence, and get returns an entry exposing the file, its size and a Uri.
 */
package com.yandex.messaging.internal.net;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public interface FileCache {
    boolean contains(String id);

    CacheEntry get(String id);

    void put(String id, InputStream inputStream) throws IOException;

    public interface CacheEntry {
        File getFile();

        long getSize();

        Uri getUri();

        boolean removeIf(Function1 function);
    }
}
