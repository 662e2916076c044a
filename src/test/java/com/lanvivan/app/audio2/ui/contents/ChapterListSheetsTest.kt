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
import com.lanvivan.injection.AppEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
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
    fun theContentsSheetOverThePlayerPlaysAnOpenChapterAndSendsALockedOneToThePaywall() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val audiobook = Audiobook(uuid = "audio-1", title = "Audio")
        val screen = AppEntryPoint.fromContext(app).getAppScreenRouter().getPlayerSection(PlayerParams(audiobook)) as ActivityScreen
        val activity = Robolectric.buildActivity(Player2Activity::class.java, screen.createIntent(app)).setup().get()
        val opened = mutableListOf<Int>()
        val paywalls = mutableListOf<PaymentPlace>()

        val sheet = activity.createChapterSheet(
            audiobook,
            listOf(ChapterItem(0, 60_000L, true, false, 0L), ChapterItem(1, 90_000L, false, false, 0L)),
            MutableStateFlow(false), {}, { _, _ -> }, {}, { emptyFlow() }, MutableStateFlow(0),
            { opened += it }, { paywalls += it }, 0,
        )!!
        shadowOf(Looper.getMainLooper()).idle()
        val rows = sheet.window!!.decorView.findViewWithTag<RecyclerView>("bottomSheetMenu")

        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        assertEquals(listOf(0), opened)
        assertEquals(listOf(PaymentPlace.PlayerScreenEndOfPreview), paywalls)
    }
}
