/*
 * Follows the launch path from a reader activity into ImageViewerActivity.
 * ImageViewerActivity.Launcher.start builds the intent from the calling activity, and the test
 * takes that intent from Robolectric's record of started activities and starts the viewer with it.
 * The test runs with the Lanvivan application class rather than a bare Application, and it
 * declares Audio2Service unbindable.
 */
package com.lanvivan.reader.book.ui.image

import android.app.Activity
import android.content.ComponentName
import android.graphics.Rect
import androidx.test.core.app.ApplicationProvider
import com.alexvasilkov.gestures.views.GestureImageView
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.model.Image
import com.lanvivan.reader.book.ui.model.UiImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class ImageViewerScreenTest {

    /**
     * Clears the activity-context property after each test, including one that fails before its
     * end.
     */
    @After
    fun dropActivityContexts() {
        System.clearProperty("robolectric.createActivityContexts")
    }

    @Test
    fun theImageViewerOpensOnTheImageThePageHandsIt() {
        // The gesture view asks its activity for the display; Robolectric gives activities a display-bound
        // context, as a device does, only with this property.
        System.setProperty("robolectric.createActivityContexts", "true")
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Robolectric is told that binding to Audio2Service fails, so a bind call for it returns
        // false instead of connecting.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        // The reader's page starts the viewer from its activity.
        val reader = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImageViewerActivity.Launcher.start(reader, "book-1", UiImage(Image("image-1", 120, 80), Rect(10, 20, 130, 100)))
        // nextStartedActivity returns the intent that start() issued, and the viewer is built from
        // it.
        val intent = shadowOf(reader).nextStartedActivity
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()

        assertEquals(ImageViewerActivity::class.java.name, intent.component?.className)
        assertFalse(activity.isFinishing)
        // The !! fails the test if the viewer's layout holds no view with the id image.
        activity.findViewById<GestureImageView>(R.id.image)!!
    }
}
