package com.yandex.messaging.ui.auth

import android.app.Activity
import android.os.Bundle
import app.auth.ui.AuthLoadingLayout
import com.yandex.messaging.internal.auth.AuthApi
import com.yandex.messaging.internal.auth.AuthStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in screen's brick: with no sign-in screen to open, the screen answers "cancelled" and closes, so the
 * caller (StartAuthContract) sees the sign-in fail instead of waiting on an empty screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthorizeBrickTest {

    @Test
    fun withNoSignInScreenTheScreenAnswersCancelledAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val arguments = Bundle().apply { putString("reason", "android_messenger_initial_login") }
        val brick = AuthorizeBrick(activity, AuthLoadingLayout(activity), arguments, Bundle(), AuthStorage(), AuthApi())

        brick.onStart()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
