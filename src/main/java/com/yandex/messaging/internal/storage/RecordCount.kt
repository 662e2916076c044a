package com.yandex.messaging.internal.storage

/** Unseen counts: outside the organization, in it, in the requested chat, and in threads. */
data class RecordCount(
    val totalUnseen: Int,
    val organizationUnseen: Int,
    val chatUnseen: Int,
    val threadsUnseen: Int
)
