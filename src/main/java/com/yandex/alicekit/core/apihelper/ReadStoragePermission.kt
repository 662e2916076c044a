package com.yandex.alicekit.core.apihelper

/**
 * Enum which specifies what data to read from external storage.
 *
 * @property IMAGES reading images from external storage.
 * @property VIDEO reading videos from external storage.
 * @property AUDIO reading audios from external storage.
 */
enum class ReadStoragePermission {
    /**
     * Each constant names one media type; no combined value exists.
     */
    IMAGES, VIDEO, AUDIO
}
