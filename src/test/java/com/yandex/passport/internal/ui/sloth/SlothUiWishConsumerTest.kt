/*
 * Checks how SlothUiWishConsumer closes its activity for a finished login and for a cancel, using
 * the finishing flag and the result code Robolectric records.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUiWish
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlothUiWishConsumerTest {

    /**
     * Gives each test a fresh activity, resumed by setup().
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun finishedLoginClosesTheScreenWithItsResultCode() {
        val activity = activity()

        SlothUiWishConsumer(activity).accept(SlothUiWish.FINISH_LOGIN)

        assertTrue(activity.isFinishing)
        assertEquals(17121, shadowOf(activity).resultCode)
    }

    @Test
    fun cancelClosesTheScreenWithoutAResult() {
        val activity = activity()

        SlothUiWishConsumer(activity).accept(SlothUiWish.CANCEL)

        assertTrue(activity.isFinishing)
        // RESULT_CANCELED is also the code an activity holds when setResult is never called.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
