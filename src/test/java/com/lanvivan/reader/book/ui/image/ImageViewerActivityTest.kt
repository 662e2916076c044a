/*
 * Launches ImageViewerActivity with a UiImage extra under Robolectric and checks the opened
 * screen. The activity stays open, the root view and the darkness overlay are visible, and the
 * image loader view is gone.
 */
package com.lanvivan.reader.book.ui.image

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.model.Image
import com.lanvivan.reader.book.ui.model.UiImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ImageViewerActivityTest {

    @Test
    fun opensThePictureOverTheDimmedPage() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ReaderPreferences.init(context, false, true)
        // A 40 × 30 image with a page rectangle from (10, 20) to (50, 50), which is also 40 wide
        // and 30 high.
        val image = UiImage(Image("images/fig1.png", 40, 30), Rect(10, 20, 50, 50))
        val intent = Intent(context, ImageViewerActivity::class.java).putExtra("image", image)

        // The gesture view asks its context for the display, which only an activity context has.
        System.setProperty("robolectric.createActivityContexts", "true")
        // The property is cleared in finally, so a failing assertion does not leave activity
        // contexts switched on for later tests in the same process.
        try {
            val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()

            assertFalse(activity.isFinishing)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.root).visibility)
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.darkness_overlay_view).visibility)
            // The loader view is already gone once setup has finished.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.image_loader).visibility)
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
        }
    }
}
