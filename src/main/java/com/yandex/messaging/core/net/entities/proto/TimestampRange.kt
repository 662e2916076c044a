package com.yandex.messaging.core.net.entities.proto

/** A closed range of message timestamps, min to max. */
data class TimestampRange(
    val min: Long,
    val max: Long
)
