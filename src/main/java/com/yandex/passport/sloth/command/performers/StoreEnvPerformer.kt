package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.data.SendMetricsData
import result.Either
import javax.inject.Inject

/**
 * The page's sendMetrics command: the event goes to the metrics with the page's parameters, and
 * its name to the session as a perf metric. Always an empty success.
 */
internal class StoreEnvPerformer @Inject constructor(
    private val eventSender: SlothEventBus,
    private val reporter: SlothReporter,
) : CommandPerformer<SendMetricsData> {

    override suspend fun perform(data: SendMetricsData): Either<CommandError, SerializableCommand> {
        reporter.reportEventWithParams(data.identifier, data.params)
        eventSender.emitCommand(SlothCommand.SendPerfMetric(data.identifier))
        return Either.Right(NullCommand.INSTANCE)
    }
}
