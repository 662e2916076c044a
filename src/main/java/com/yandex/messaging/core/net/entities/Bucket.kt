package com.yandex.messaging.core.net.entities

/**
 * A synced bucket of the user's settings (privacy, mutings, pinned chats, ...); each kind
 * is a subclass.
 */
abstract class Bucket {
    /** Asks get_bucket for [bucket]; [key] is the chat id of a per-chat bucket or the bucket's name. */
    class GetParams(
        @JvmField val bucket: Bucket,
        @JvmField val key: String? = null,
    )
}
