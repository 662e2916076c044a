/*
 * Writes an InviteThread for hash "abc" and thread 1700 into an Android Parcel and reads it back
 * through CREATOR. The test expects requestId "abc/1700", the same threadId, and a parent carrying
 * the hash.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteThreadTest {

    @Test
    fun parcelKeepsHashAndThreadAndTheIdJoinsThem() {
        val parcel = Parcel.obtain()
        InviteThread("abc", 1700L).writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0)
        val read = InviteThread.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("abc/1700", read.requestId)
        assertEquals(1700L, read.threadId)
        assertEquals("abc", read.parent().inviteHash)
    }
}
