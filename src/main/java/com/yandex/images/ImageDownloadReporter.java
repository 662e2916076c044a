package com.yandex.images;

/**
 * Interface for reporting image download status.
 */
interface ImageDownloadReporter {

    /**
     * Status of image download.
     */
    enum Status {
        /**
         * Statuses reported per URL, from queueing to the final outcome.
         */
        ENQUEUED, // image enqueued
        SUCCEED_FROM_CACHE,    // image found in cache
        SUCCEED_FROM_NETWORK, // image downloaded successfully
        FAILED,   // failed to download image
        NO_CONNECTIVITY //failed to download image, no internet connection
    }

    void reportStatus(String url, Status status);
}
