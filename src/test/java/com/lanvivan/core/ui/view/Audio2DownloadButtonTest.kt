/*
 * Checks under Robolectric that a download progress of 100 puts Audio2DownloadButton into its
 * Downloaded state and sets the matching accessibility description.
 */
package com.lanvivan.core.ui.view

import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Audio2DownloadButtonTest {

    @Test
    fun progressOfAHundredShowsTheBookAsDownloaded() {
        // The button is built from a context wrapped in a Material Components light theme, not
        // from the bare application context.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
        val button = Audio2DownloadButton(context)

        // With animate = false, state and description are read right after the call, with no clock
        // advanced.
        button.setDownloadProgress(100, animate = false)

        assertEquals(Audio2DownloadButton.State.Downloaded, button.state)
        assertEquals(context.getString(R.string.content_description_book_is_downloaded), button.contentDescription)
    }
}
