package com.lanvivan.app.views

import android.content.Context
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.fixtures.ReactionFixtures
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
}
