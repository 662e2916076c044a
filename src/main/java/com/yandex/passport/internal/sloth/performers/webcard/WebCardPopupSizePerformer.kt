/*
 * Relays a set-popup-size command to the web-card UI as a SetPopupSize event, and lets animation
 * through only when a feature flag allows it. Mode, corner radius, margins and height pass through
 * unchanged. The command always answers with NullCommand.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.NullCommand
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import result.Either

internal class WebCardPopupSizePerformer @Inject constructor(
    private val webCardEventSender: WebCardEvents,
    private val flagRepository: ExperimentAwareFlagResolver,
) : CommandExecutor<SetPopupSizeData> {

    override suspend fun execute(
        params: SlothParams,
        commandData: SetPopupSizeData,
    ): Either<CommandError, SerializableCommand> {
        // The event is emitted before the method returns, so the sizing request has reached the
        // web-card sender by the time the command replies.
        webCardEventSender.emit(
            WebCardEvent.SetPopupSize(
                mode = commandData.mode,
                cornerRadius = commandData.cornerRadius,
                horizontalMargins = commandData.horizontalMargins,
                verticalMargins = commandData.verticalMargins,
                height = commandData.height,
                animate = commandData.animate && flagRepository.resolve(FeatureFlags.popupSizeAnimation) as Boolean
            )
        )

        return Either.Right(NullCommand.INSTANCE)
    }
}
