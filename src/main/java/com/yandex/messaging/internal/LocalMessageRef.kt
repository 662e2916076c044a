/*
 * Identifies a local message either by a timestamp in microseconds or by a message id, and can be
 * passed between Android components as a Parcelable. The companion object supplies checked
 * factories and a Moshi factory that serializes this type with LocalMessageRefJsonAdapter.
 */
package com.yandex.messaging.internal

import android.os.Parcelable
import assertions.Assertions
import com.squareup.moshi.JsonAdapter
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalMessageRef(
    val timestamp: Long,
    val messageId: String?,
    val originalChatId: String?,
    val serverTimestamp: Long?
) : Parcelable {
    /**
     * Truncating conversion from microseconds, so a timestamp of 1_500_999 gives 1500
     * milliseconds.
     */
    val timestampMillis: Long
        get() = TimeUnit.MICROSECONDS.toMillis(timestamp)

    companion object {
        // Matches only the exact LocalMessageRef class; returning null lets Moshi fall through to
        // its other factories.
        val adapterFactory = JsonAdapter.Factory { type, annotations, moshi ->
            if (LocalMessageRef::class.java == type) {
                LocalMessageRefJsonAdapter()
            } else {
                null
            }
        }

        fun fromTimestamp(timestamp: Long): LocalMessageRef {
            Assertions.assertTrue(timestamp > 0)
            // The same local timestamp also fills serverTimestamp.
            return LocalMessageRef(timestamp, null, null, timestamp)
        }

        fun fromChat(timestamp: Long, originalChatId: String?, serverTimestamp: Long?): LocalMessageRef {
            Assertions.assertTrue(timestamp > 0)
            return LocalMessageRef(timestamp, null, originalChatId, serverTimestamp)
        }

        fun ofMessageId(messageId: String): LocalMessageRef {
            // The zero timestamp here is one that fromTimestamp and fromChat would reject through
            // their assertions.
            return LocalMessageRef(0, messageId, null, null)
        }
    }
}
