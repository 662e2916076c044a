/*
 * Callback that receives the bytes read so far and the expected total.
 */
package com.yandex.messaging.internal.net.file;

public interface ProgressCallback {
    void onProgress(long bytesRead, long totalBytes);
}
