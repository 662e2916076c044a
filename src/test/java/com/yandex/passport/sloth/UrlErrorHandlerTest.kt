/*
 * Checks how UrlErrorHandler reads error URLs. An errors list that includes the wrong-way code
 * ends the flow with a SlothFailure on the bus. A single other error is shown and closed, or
 * treated as a cancel when the page reports it already showed it.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.sloth.dependencies.MetricaReporter
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlErrorHandlerTest {

    private val reporter = SlothReporter(object : MetricaReporter {
        override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) = Unit
        override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit
        override fun reportError(throwable: Throwable) = Unit
    })
    private val bus = SlothEventBus(reporter)
    private val dispatchers = object : CoroutineDispatchers {
        override val main = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
    }
    private val handler = UrlErrorHandler(reporter, bus, CoroutineScopeHolder(dispatchers, reporter))

    @Test
    fun wrongWayErrorEndsTheSessionWithTheFailure() = runBlocking {
        // The comma-separated errors value is split and trimmed, keeping order: "captcha,
        // 2FA.ya_team_wrong_way" yields two SlothError entries with no leading space on the
        // second.
        val action = handler.handleUrl("https://passport.example/am/finish?status=error&errors=captcha, 2FA.ya_team_wrong_way")

        assertEquals(UrlAction.Finished, action)
        assertEquals(SlothFailure(listOf(SlothError("captcha"), SlothError("2FA.ya_team_wrong_way"))), bus.resultFlow.first())
    }

    @Test
    fun otherErrorIsShownUnlessThePageShowedIt() {
        assertEquals(UrlAction.ShowErrorAndClose("captcha"), handler.handleUrl("https://passport.example/am/finish?error=captcha"))
        // Adding errorShownToUser=true turns the same captcha error from ShowErrorAndClose into
        // Cancelled.
        assertEquals(UrlAction.Cancelled, handler.handleUrl("https://passport.example/am/finish?error=captcha&errorShownToUser=true"))
    }
}
