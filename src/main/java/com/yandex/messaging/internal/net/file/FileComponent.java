/*
 * Dagger component that exposes a FileHandler. Its nested factory builds a component from an
 * upload request, task options and file data, each bound as an instance for injection.
 */
package com.yandex.messaging.internal.net.file;

import app.media.YaDiskUploadRequest;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface FileComponent {
    FileHandler getFileTask();

    public interface FileComponentFactory {
        @NotNull
        com.yandex.messaging.internal.net.file.FileComponent create(@NotNull @BindsInstance YaDiskUploadRequest request, @NotNull @BindsInstance FileTask.Options options, @NotNull @BindsInstance FileAttachFetcher.FileData fileInfo);
    }
}
