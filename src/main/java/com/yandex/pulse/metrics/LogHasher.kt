package com.yandex.pulse.metrics

import java.security.MessageDigest

/** The SHA-1 of an uncompressed log, sent with it. */
internal object LogHasher {
    fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)
}
