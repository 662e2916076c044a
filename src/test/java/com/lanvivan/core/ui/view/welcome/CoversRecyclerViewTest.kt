package com.lanvivan.core.ui.view.welcome

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.lanvivan.core.ui.utils.DimensionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CoversRecyclerViewTest {

    @Test
    fun placeholdersFillTwoRowsOfTheWelcomeStrip() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        CommonPreferences.init(activity)
        val strip = CoversRecyclerView(activity)
        activity.setContentView(
            FrameLayout(activity).apply {
                addView(strip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, STRIP_HEIGHT))
            }
        )

        strip.showPlaceholders()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(strip.childCount > 0)
        val coverHeight = (STRIP_HEIGHT - DimensionUtils.dpToPx(4) * 4 - strip.paddingTop - strip.paddingBottom) / 2
        val cover = strip.getChildAt(0)
        assertEquals(coverHeight, cover.layoutParams.height)
        assertEquals((coverHeight / 1.5).toInt(), cover.layoutParams.width)
    }

    private companion object {
        const val STRIP_HEIGHT = 600
    }
}
