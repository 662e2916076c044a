/*
 * Holds a FileStorageHolder and the executor bound under the "io_thread_pool" name. Both arrive
 * through the package-private constructor.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.internal.net.file.FileStorageHolder;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class FileCache {
    private final FileStorageHolder fileApi;
    private final Executor ioExecutor;

    @Inject
    FileCache(FileStorageHolder fileApi, @Named("io_thread_pool") Executor ioExecutor) {
        this.fileApi = fileApi;
        this.ioExecutor = ioExecutor;
    }
}
