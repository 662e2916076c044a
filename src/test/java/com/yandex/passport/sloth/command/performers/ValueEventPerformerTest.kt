/*
 * Checks that ValueEventPerformer turns a device-unbinding command into the session's result. The
 * device value is published unchanged as SlothValueResult on the bus's result flow, and the
 * command answers Right(NullCommand).
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.SlothValueResult
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.DeviceUnbindedData
import com.yandex.passport.sloth.dependencies.MetricaReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Either

class ValueEventPerformerTest {

    @Test
    fun unboundDeviceEndsTheSessionWithItsValue() = runBlocking {
        // The reporter ignores every event, since only the bus output is checked.
        val bus = SlothEventBus(SlothReporter(object : MetricaReporter {
            override fun reportEvent(slothMetricaEvent: SlothMetricaEvent) = Unit
            override fun reportEventWithParams(name: String, params: MutableMap<Any?, Any?>) = Unit
            override fun reportError(throwable: Throwable) = Unit
        }))

        val result = ValueEventPerformer(bus).perform(DeviceUnbindedData("device-42"))

        assertEquals(Either.Right(NullCommand.INSTANCE), result)
        // resultFlow is read after perform returns, so the bus must keep the value for a later
        // collector.
        assertEquals(SlothValueResult("device-42"), bus.resultFlow.first())
    }
}
