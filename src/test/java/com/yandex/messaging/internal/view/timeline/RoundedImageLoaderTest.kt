/*
 * Checks that RoundedImageLoader, when given no image manager, puts the placeholder resource
 * straight into the ImageView.
 */
package com.yandex.messaging.internal.view.timeline

import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RoundedImageLoaderTest {
    @Test
    fun withoutImageManagerShowsThePlaceholder() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = ImageView(context)
        // The null third argument is the missing image manager.
        val loader = RoundedImageLoader(context, view, null)

        loader.loadImage("file-id", android.R.drawable.ic_menu_add, true)

        // createdFromResId on the drawable's shadow reports which resource it was inflated from.
        assertEquals(android.R.drawable.ic_menu_add, shadowOf(view.drawable).createdFromResId)
    }
}
