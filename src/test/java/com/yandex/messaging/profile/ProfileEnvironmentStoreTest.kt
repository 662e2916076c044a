/*
 * Checks that ProfileEnvironmentStore writes the environment's ordinal into each profile's own
 * preferences under "environment" and refuses a second write for the same profile.
 */
package com.yandex.messaging.profile

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.prefs.PreferencesModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileEnvironmentStoreTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun environmentIsWrittenOncePerProfile() {
        val store = ProfileEnvironmentStore(context)
        store.saveEnvironment("p1", MessengerEnvironment.TESTING)
        // A different profile id can take its own environment without conflict.
        store.saveEnvironment("p2", MessengerEnvironment.PRODUCTION)

        // The -1 default makes a missing key fail the comparison, since ordinals start at 0.
        assertEquals(
            MessengerEnvironment.TESTING.ordinal,
            PreferencesModule.getProfilePreferences(context, "p1").getInt("environment", -1)
        )
        // runCatching captures the failure. The exact class is compared, so a subclass of
        // IllegalArgumentException would not pass.
        val second = runCatching { store.saveEnvironment("p1", MessengerEnvironment.PRODUCTION) }
        assertEquals(IllegalArgumentException::class.java, second.exceptionOrNull()?.javaClass)
    }
}
