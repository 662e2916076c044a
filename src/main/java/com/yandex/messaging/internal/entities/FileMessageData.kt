package com.yandex.messaging.internal.entities

/**
 * The payload of a message carrying one file: the stored file's id, name, size and source, and
 * the message type the sender gives it.
 */
class FileMessageData(
    fileName: String? = null,
    /** The file's size in bytes. */
    @JvmField var size: Long = 0L,
) : MediaFileMessageData(fileName)
