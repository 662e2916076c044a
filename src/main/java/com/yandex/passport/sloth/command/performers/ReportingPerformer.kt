/*
 * Starts social login from parsed command data. It checks that a social configuration is present,
 * records a metrics event for the start, and then asks the auth flow to run social auth with that
 * same configuration. A missing configuration ends the call with an error, and nothing is reported
 * or emitted.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothEventBus
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SocialAuthData
import result.Either
import javax.inject.Inject

internal class ReportingPerformer @Inject constructor(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventBus,
) : CommandPerformer<SocialAuthData> {
    override suspend fun perform(input: SocialAuthData): Either<CommandError, SerializableCommand> {
        val socialConfiguration = input.socialConfiguration
            ?: return Either.Left(CommandError.MissingArgument)
        reporter.reportEvent(SlothMetricaEvent.SocialAuthStartedEvent(socialConfiguration))
        eventSender.emitAuth(SlothAuthAction.SocialAuth(socialConfiguration))
        return Either.Right(NullCommand.INSTANCE)
    }
}
