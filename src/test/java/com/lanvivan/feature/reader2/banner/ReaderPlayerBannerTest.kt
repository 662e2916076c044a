/*
 * Shows the reader banner in a bare activity, then hides it by setting isVisible to false in its
 * state, and checks that the swipe-dismiss callback was never called. The looper is advanced one
 * second before the change and two seconds after it, so the show and the hide both run to their
 * end.
 */
package com.lanvivan.feature.reader2.banner

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReaderPlayerBannerTest {

    @Test
    fun hidingTheBannerFromItsStateIsNotReportedAsASwipe() {
        val state = mutableStateOf(BannerViewModel.BannerState(title = "Low battery", isVisible = true))
        var swipeDismissals = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            controller.get().setContent {
                ReaderPlayerBanner(
                    bannerState = state.value,
                    onSwipeDismiss = { swipeDismissals++ },
                    onButtonClick = {},
                    onCloseClick = {},
                )
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Hiding comes only from this state change and never from a gesture, so any swipe
            // report is counted as an error.
            state.value = state.value.copy(isVisible = false)
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        }
        assertEquals(0, swipeDismissals)
    }
}
