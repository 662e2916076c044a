/*
 * Builds LoginProperties for the testing environment, an AuthTrack with a track id, login, phone
 * number and mailing status, and a RegTrack derived from it with an account name. The RegTrack is
 * put in a Bundle that is written to and read back from a Parcel. It is then taken out under
 * BaseTrack.KEY_TRACK and turned back into an AuthTrack. The asserts check the carried fields on
 * both sides of the trip.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.LoginProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RegTrackTest {

    /**
     * Phone registration carries on from the sign-in track: what was entered there, and the mailing
     * choice, reach the next screen through its arguments and back into a sign-in track.
     */
    @Test
    fun registrationFromSignInKeepsWhatWasEnteredAcrossScreens() {
        val properties = LoginProperties.from(LoginProperties.Builder().apply {
            val environment: KPassportEnvironment? = KPassportEnvironment.TESTING
            filter = Filter.Builder().copyFrom(null).apply { setEnvironment(environment) }.build()
        })
        val authTrack = AuthTrack.create(properties, "track-1")
            .withLogin("someone")
            .withPhoneNumber("+70000000000")
            .copyAll(unsubscribeMailing = UnsubscribeMailingStatus.SHOWED_CHECKED)

        val regTrack = RegTrack.fromAuthTrack(authTrack, RegTrack.RegOrigin.REGISTRATION)
            .withAccountName("someone@host")

        val parcel = Parcel.obtain()
        // try/finally recycles the parcel even if reading the bundle throws.
        val arguments = try {
            parcel.writeBundle(regTrack.toBundle())
            parcel.setDataPosition(0)
            // The test class's loader is what lets the bundle find RegTrack when the entry is read
            // out.
            parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
        // Reads the track under the key that toBundle wrote it to. The !! turns an absent entry
        // into a NullPointerException.
        val received = arguments.getParcelable<RegTrack>(BaseTrack.KEY_TRACK)!!

        assertEquals("track-1", received.trackId)
        assertEquals("+70000000000", received.phoneNumber)
        assertEquals("someone@host", received.accountName)
        assertEquals(RegTrack.RegOrigin.REGISTRATION, received.regOrigin)
        assertEquals(UnsubscribeMailingStatus.SHOWED_CHECKED, received.unsubscribeMailing)
        assertEquals(Environment.TESTING, received.environment)
        // No account was ever selected on this track, so this is false.
        assertFalse(received.hasSelectedAccount())

        val back = received.toAuthTrack()
        // The login comes back through toAuthTrack even though it is not among the fields checked
        // on the received RegTrack.
        assertEquals("someone", back.login)
        assertEquals("+70000000000", back.phoneNumber)
        assertEquals(UnsubscribeMailingStatus.SHOWED_CHECKED, back.unsubscribeMailing)
    }
}
