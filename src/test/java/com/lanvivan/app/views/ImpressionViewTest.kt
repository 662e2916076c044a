package com.lanvivan.app.views

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.fixtures.ReactionFixtures
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.core.data.repository.PrefsRepository
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ImpressionViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun showsEmotionsSortedByNameAndRebindReplacesThem() {
        val view = ImpressionView(context)
        val impression = ReactionFixtures.createFeedItem()

        view.bindImpression(impression, showExpanded = true)
        view.bindImpression(impression, showExpanded = true)

        val row = view.findViewWithTag<ViewGroup>("myEmotion")
        assertEquals(2, row.childCount)
        assertEquals(listOf("thumbsdown", "thumbsup"), (0 until row.childCount).map { (row.getChildAt(it) as EmotionView).emotion?.internalName })
    }

    @Test
    @Config(application = Lanvivan::class)
    fun aProposalWhoseCachedEmotionsAreAllStuckStillShowsOne() {
        val prefs = PrefsRepository.getInstance()
        val cached = prefs.availableEmotions
        val stuck = ReactionFixtures.createReaction(stucked = true)
        prefs.availableEmotions = listOf(stuck)
        // The view and its rotator live on a looper thread of their own, and the test waits for them a bounded time:
        // a rotator that never returns is a busy loop, which a JUnit timeout (an interrupt) cannot stop.
        val looper = HandlerThread("proposal").apply { isDaemon = true; start() }.looper
        val shown = LinkedBlockingQueue<String>()
        try {
            Handler(looper).post {
                val view = ImpressionProposalView(context)
                // Queued behind the rotator's first turn, so it runs only once that turn has returned.
                Handler(looper).post { shown.put(view.findViewById<TextView>(R.id.textFirst)?.text.toString()) }
            }

            assertEquals(stuck.unicode, shown.poll(10, TimeUnit.SECONDS))
        } finally {
            looper.quit()
            prefs.availableEmotions = cached
        }
    }
}
