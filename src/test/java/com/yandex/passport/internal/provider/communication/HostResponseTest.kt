/*
 * Checks that a host response turned into a message survives a trip through a Parcel and is read
 * back by HostResponse.fromBundle, which returns a Result, and that a bundle holding no
 * recognizable response gives a failed Result instead of throwing.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HostResponseTest {

    /** The bundle goes through a Parcel, as it does between the library's process and a host's. */
    private fun acrossProcesses(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // Rewinds the parcel so that the read starts at the bytes just written.
            parcel.setDataPosition(0)
            // readBundle can give null, and the non-null assertion makes a lost bundle fail the
            // test at this point.
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aPushTokenResponseReachesTheHost() {
        val message = HostResponse.PushTokenResponse("push-token").toMessage()

        val received = HostResponse.fromBundle(acrossProcesses(message.obj as Bundle))

        assertEquals(110, message.what)
        assertEquals(HostResponse.PushTokenResponse("push-token"), received.getOrThrow())
    }

    @Test
    fun anUnknownBundleIsAFailure() {
        assertTrue(HostResponse.fromBundle(Bundle()).isFailure)
    }
}
