package com.lanvivan.utils.push

import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The push service as the system starts it: the manifest hands it the messaging events, and it is injected from the
 * application's component (its injector was missing: creating it threw). Its token handling tells the messenger,
 * whose one process-wide instance a later test starts itself, so this test stops at the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class FCMListenerServiceTest {

    @Test
    fun theSystemFindsAndStartsThePushServiceWithTheAppsTokenManager() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), PackageManager.MATCH_ALL,
        )
        assertEquals(listOf(FCMListenerService::class.java.name), found.map { it.serviceInfo.name })

        val controller = Robolectric.buildService(FCMListenerService::class.java).create()
        assertNotNull(controller.get().pushManager)
        controller.destroy()
    }
}
