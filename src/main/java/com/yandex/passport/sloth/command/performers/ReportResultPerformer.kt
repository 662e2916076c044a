/*
 * Turns a ready report from the page into a Ready command on the event bus. When the status shows
 * success, it also sends an activation event to the analytics reporter.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.SlothRegistrationTypeResolver
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.data.SlothParams
import result.Either
import javax.inject.Inject

internal class ReportResultPerformer @Inject constructor(
    private val params: SlothParams,
    private val eventSender: SlothEventBus,
    private val reporter: SlothReporter,
    private val registrationTypeProvider: SlothRegistrationTypeResolver,
) : CommandPerformer<ReadyData> {

    override suspend fun perform(data: ReadyData): Either<CommandError, SerializableCommand> {
        // Only the exact string "ok" counts as success, so "OK" or "error" both give false.
        val success = data.status == "ok"

        // Ready is sent for both outcomes, so listeners also learn of a failure.
        eventSender.emitCommand(SlothCommand.Ready(success))

        if (success) {
            // The mode and the registration type both come from the same configured variant.
            val event = SlothMetricaEvent.ActivatedEvent(params.variant.mode, registrationTypeProvider.resolve(params.variant))
            reporter.reportEvent(event)
        }
        // The result is empty either way, because a failed status shows up as Ready(false) and
        // never as a CommandError.
        return Either.of(NullCommand.INSTANCE)
    }
}
