/*
 * Obtains DomikViewModel through a ViewModelProvider on a bare ComponentActivity and checks how it
 * routes errors. showError keeps the error as pendingError and emits a fragment event with
 * pop-back set. postUnknownError records a fatal error whose code DomikErrors treats as fatal and
 * exposes the exception through unknownErrorEvent. clearFatalError then resets the fatal error to
 * null. Each call is followed by a looper drain so posted values are set before they are read.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DomikViewModelTest {

    /** The screens take the shared model from the activity, as DomikBaseFragment.onCreate does. */
    private fun sharedModel(activity: ComponentActivity) = ViewModelProvider(activity)[DomikViewModel::class.java]

    @Test
    fun `a screen's error waits for the previous screen, which the model pops back to`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = sharedModel(activity)
        val error = EventError("password.not_matched")

        model.showError(error)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(error, model.pendingError)
        // The cast throws if the event value is null or of another type.
        assertTrue((model.errorFragmentEvent.value as ShowFragmentInfo).isPopBack)
    }

    @Test
    fun `an unknown failure stays the fatal error until it is cleared`() {
        val model = sharedModel(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        // An anonymous subclass with no code of its own, yet the model reports it under the fixed
        // code checked below.
        val failure = object : PassportException("boom") {}

        model.postUnknownError(failure)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("unknown error", model.fatalError!!.errorCode)
        assertTrue(DomikErrors().isFatal(model.fatalError!!.errorCode))
        assertSame(failure, model.unknownErrorEvent.value)
        model.clearFatalError()
        assertNull(model.fatalError)
    }
}
