/*
 * Drives an IntentProcessor subclass through a real MVIKotlin store to check how it routes work.
 * The bootstrapper's action reaches handleAction. An intent that throws an ordinary exception
 * reaches handleError. A CancellationException is not reported. The reducer copies each dispatched
 * message into the state, so the state string shows the last hook that dispatched.
 */
package com.yandex.passport.common.mvi

import android.os.Looper
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in stores' executor: actions and intents reach their hooks, a failure becomes handleError. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IntentProcessorTest {

    private class Executor : IntentProcessor<String, String, String>() {
        /**
         * The action is echoed as "action <name>", so "init" from the bootstrapper yields the
         * state "action init".
         */
        override suspend fun handleAction(action: String) = dispatch("action $action")

        override suspend fun handleIntent(intent: String) {
            // The "cancel" intent throws a CancellationException so the test can show it is not
            // passed to handleError: the state stays "action init".
            if (intent == "cancel") throw CancellationException("stop")
            throw IllegalStateException(intent)
        }

        override suspend fun handleError(error: Throwable) = dispatch("error ${error.message}")
    }

    @Test
    fun theActionIsHandledAndAFailingIntentIsReportedButACancellationIsNot() {
        // The type arguments are intent, action, message and state, all String, with no labels.
        val store = DefaultStoreFactory().create<String, String, String, String, Nothing>(
            name = "test",
            initialState = "",
            bootstrapper = SimpleBootstrapper("init"),
            executorFactory = { Executor() },
            reducer = Reducer { msg -> msg },
        )
        // Idling the main looper runs whatever was queued on it, so the bootstrapper's action has
        // been handled before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("action init", store.state)

        store.accept("cancel")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("action init", store.state)

        // Any other intent throws IllegalStateException carrying the intent as its message, so
        // handleError turns "broken" into the state "error broken".
        store.accept("broken")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("error broken", store.state)
    }
}
