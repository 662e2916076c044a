package com.lanvivan.feature.paywall.ui.deeplink

import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class DeepLinkPaymentScreenTest {

    @After
    fun resumeFrames() {
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun aPurchaseLinkWithNoOfferToLoadClosesItsLoaderScreen() {
        // The screen is a spinning loader until the purchase ends: frames are held, or its endless
        // animation would keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val intent = DeepLinkPaymentActivity.createIntent(app, "offer-1", "profile_screen")
        val activity = Robolectric.buildActivity(DeepLinkPaymentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing is sold in this build: no offer loads, and the screen closes.
        assertTrue(activity.isFinishing)
    }
}
