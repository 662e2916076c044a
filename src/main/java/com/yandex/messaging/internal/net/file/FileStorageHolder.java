/*
 * Injectable holder that keeps a FileCacheManager reference; nothing in this class reads it.
 */
package com.yandex.messaging.internal.net.file;

import javax.inject.Inject;

public class FileStorageHolder {
    private final FileCacheManager cacheManager;

    @Inject
    FileStorageHolder(FileCacheManager fileCacheManager) {
        this.cacheManager = fileCacheManager;
    }
}
