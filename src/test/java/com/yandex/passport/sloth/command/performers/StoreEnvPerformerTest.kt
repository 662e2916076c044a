/*
 * Checks that StoreEnvPerformer sends a page metric two ways: to the metrics reporter as a named
 * event with its parameters, and onto the bus's command flow as SendPerfMetric with the same name.
 * The command answers Right(NullCommand).
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.dependencies.MetricaReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Either

class StoreEnvPerformerTest {

    @Test
    fun pageMetricsGoToTheMetricsAndTheSession() = runBlocking {
        // Records each reportEventWithParams call as a name-to-params pair, so the test can
        // compare the exact calls in order.
        val reported = mutableListOf<Pair<String, Map<*, *>>>()
        val reporter = SlothReporter(object : MetricaReporter {
            override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) = Unit

            override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) {
                reported += name to params
            }

            override fun reportError(throwable: Throwable) = Unit
        })
        val bus = SlothEventBus(reporter)

        val result = StoreEnvPerformer(bus, reporter).perform(SendMetricsData("page.shown", mapOf("step" to "login")))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
        assertEquals(listOf("page.shown" to mapOf("step" to "login")), reported)
        // Only the name travels on the command flow; the parameter map is checked on the reporter
        // side.
        assertEquals(SlothCommand.SendPerfMetric("page.shown"), bus.commandFlow.first())
    }
}
