/*
 * Builds delete-account properties from an AccountRequestProperties and fills in extra fields with
 * copy(). It then writes toBundle() into a real Parcel, rewinds, reads the bundle back and
 * rebuilds it with fromBundle. Equality of the sent and received objects covers every field,
 * including the header map.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.ProgressProperties
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeleteAccountPropertiesTest {

    /** The host's request to delete an account reaches the delete screen through the intent's extras. */
    @Test
    fun deleteRequestReachesTheScreen() {
        // An anonymous implementation, so from() is shown to depend only on the interface.
        val request = object : AccountRequestProperties {
            override fun getTheme() = PassportTheme.DARK
            override fun getUid(): PassportUid = PassportUidImpl(PassportEnvironmentImpl.TESTING, 42L)
            override fun getProgressProperties(): ProgressProperties? = null
            override fun getExtras(): Map<*, *> = emptyMap<String, String>()
        }
        // source, canLogoutOnDevice and headers are not taken from the request, so they are set
        // with copy().
        val sent = PassportDeleteAccountPropertiesImpl.from(request)
            .copy(source = "menu", canLogoutOnDevice = true, headers = mapOf("X-A" to "1", "X-B" to "2"))

        // Marshalling through a Parcel tests what actually crosses an intent, not just the
        // in-memory bundle.
        val parcel = Parcel.obtain()
        val received = try {
            parcel.writeBundle(sent.toBundle())
            // Rewinding to 0 is needed before reading back what was just written.
            parcel.setDataPosition(0)
            // The class loader lets the bundle unmarshal the library's own classes.
            PassportDeleteAccountPropertiesImpl.fromBundle(parcel.readBundle(javaClass.classLoader)!!)
        } finally {
            // Recycling in finally returns the parcel to its pool even if reading throws.
            parcel.recycle()
        }

        assertEquals(sent, received)
        // The uid is checked field by field too, for value 42 and the TESTING environment.
        assertEquals(42L, received.uid.value)
        assertEquals(PassportEnvironmentImpl.TESTING, received.uid.environment)
    }
}
