package com.yandex.messaging.core.net.entities

/**
 * The "folders" bucket: the user's chat folders.
 */
class FoldersBucket : Bucket() {
    @JvmField var version: Long = 0
}
