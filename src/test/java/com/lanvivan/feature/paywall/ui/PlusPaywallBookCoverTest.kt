/*
 * Starts the paywall activity for one book, as opened from a title's Download menu, and checks
 * that the single-book cover view is visible while the list of covers is gone. The activity is
 * only created, not started or resumed, so the checked visibilities are the ones set during
 * creation.
 */
package com.lanvivan.feature.paywall.ui

import android.content.ComponentName
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.book.model.Book2
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.feature.paywall.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class PlusPaywallBookCoverTest {

    @Test
    fun aPaywallForOneBookShowsThatBooksCoverInsteadOfTheCoverList() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Any attempt to bind the audio service fails instead of connecting under Robolectric.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // As a title's "Download" menu opens it for a reader without a subscription.
        val intent = PlusPaywallActivity.createIntent(app, PaymentPlace.TitleScreenMenuDownload, Book2(uuid = "b-salt", title = "Salt"))
        val activity = Robolectric.buildActivity(PlusPaywallActivity::class.java, intent).create().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutBookCoverWithShimmer)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerViewCovers)!!.visibility)
    }
}
