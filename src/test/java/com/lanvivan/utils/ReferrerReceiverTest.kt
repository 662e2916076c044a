package com.lanvivan.utils

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.base.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReferrerReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // Sent as the store sends it: the manifest's receiver takes it.
    private fun receive(referrer: String?) {
        context.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.packageName)
                .putExtra("referrer", referrer),
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLoginAfterTheFirstColonIsKeptForTheSync() {
        Preferences.init(context)

        receive("utm_source:reader:extra")
        assertEquals("reader", Preferences.referrerLogin)

        // No login part, or no referrer at all: the stored login stays as it was.
        receive("utm_source:")
        receive(null)
        assertEquals("reader", Preferences.referrerLogin)
    }
}
