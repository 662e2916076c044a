package com.yandex.messaging.internal

/** A message named only by its timestamp in the chat's history. */
data class TimestampMessageRef(
    val timestamp: Long
)
