/*
 * Checks ReportingPerformer's social sign-in command. With a provider it answers
 * Right(NullCommand), emits SocialAuth on the bus's auth flow and reports SocialAuthStartedEvent.
 * Without a provider it answers MissingArgument and reports nothing.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SocialAuthData
import com.yandex.passport.sloth.dependencies.MetricaReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Either

class ReportingPerformerTest {

    /**
     * Every event the reporter receives lands here; JUnit builds a new test instance per test, so
     * each test starts with an empty list.
     */
    private val events = mutableListOf<SlothMetricaEvent>()
    private val reporter = SlothReporter(object : MetricaReporter {
        override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) {
            events += slothMetricaEvent
        }

        override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit

        override fun reportError(throwable: Throwable) = Unit
    })
    private val bus = SlothEventBus(reporter)
    private val performer = ReportingPerformer(reporter, bus)

    @Test
    fun socialAuthStartsTheProvidersSignIn() = runBlocking {
        // The provider value "gg" is expected to pass through unchanged into
        // SlothAuthAction.SocialAuth.
        val result = performer.perform(SocialAuthData("gg"))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
        assertEquals(SlothAuthAction.SocialAuth("gg"), bus.authFlow.first())
        assertTrue(events.any { it is SlothMetricaEvent.SocialAuthStartedEvent })
    }

    @Test
    fun socialAuthWithoutProviderFailsAndStartsNothing() = runBlocking {
        // A null provider must fail before any reporting, which the empty events list checks.
        val result = performer.perform(SocialAuthData(null))

        assertEquals(Either.Left(CommandError.MissingArgument), result)
        assertTrue(events.isEmpty())
    }
}
