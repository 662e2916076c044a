/*
 * Checks the chapter contents sheet that createChapterSheet builds over the player's view model.
 * Tapping the first chapter must start nothing. Tapping the second must start PlusPaywallActivity
 * with the payment place PlayerScreenEndOfPreview. The chapter list is passed in directly, and
 * activities started during the player's setup are cleared first. That way, only starts caused by
 * the taps are seen.
 */
package com.lanvivan.app.audio2.ui.contents

import android.content.ComponentName
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.audio2.ui.Player2Activity
import com.lanvivan.feature.paywall.ui.PlusPaywallActivity
import com.lanvivan.injection.AppEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ChapterListSheetsTest {

    @Test
    fun theContentsSheetOverThePlayerSendsOnlyALockedChapterToThePaywall() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val audiobook = Audiobook(uuid = "audio-1", title = "Audio")
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(PlayerParams(audiobook)) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()
        // The view model's state and methods are passed into the sheet below, so its callbacks act
        // on the same instance the activity uses.
        val viewModel = activity.viewModel
        shadowOf(Looper.getMainLooper()).idle()
        // Without this, an activity started while the player opened would show up in the
        // assertions below.
        shadowOf(activity).clearNextStartedActivities()

        // The sheet as openContents builds it over the view model; the chapters are given, as the
        // player service that lists them is not bound here.
        val sheet = activity.createChapterSheet(
            audiobook,
            listOf(ChapterItem(0, 60_000L, true, false, 0L), ChapterItem(1, 90_000L, false, false, 0L)),
            viewModel.isPlaying, viewModel::cancelChapterDownload, viewModel::downloadChapter, viewModel::deleteChapter,
            viewModel::observeChapterDownloadProgress, viewModel.currentTrackIndex, viewModel::selectTrack,
            viewModel::showPaywall, 0,
        )!!
        // Idling shows the sheet and lays out its list before its rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The list is found by its tag, and getChildAt reads laid-out row views, so child 0 is the
        // first chapter.
        val rows = sheet.window!!.decorView.findViewWithTag<RecyclerView>("bottomSheetMenu")

        // The two chapters differ in duration and in the third ChapterItem argument (true for row
        // 0, false for row 1); the test expects only row 1 to lead to the paywall.
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        rows.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(PlusPaywallActivity::class.java.name, paywall.component!!.className)
        // The extra under "payment_place" is read as a Serializable and compared with the enum
        // value.
        assertEquals(PaymentPlace.PlayerScreenEndOfPreview, paywall.getSerializableExtra("payment_place"))
    }
}
