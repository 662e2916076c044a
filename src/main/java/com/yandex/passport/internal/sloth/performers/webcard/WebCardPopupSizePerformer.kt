package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.CommandResultData
import com.yandex.passport.sloth.command.CommandResultError
import com.yandex.passport.sloth.command.EmptyResultData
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
    ): Either<CommandResultError, CommandResultData> {
        // Sizes and mode are forwarded unchanged, nulls included, so the listener keeps its
        // current value for any field left null.
        webCardEventSender.emit(
            WebCardEvent.SetPopupSize(
                mode = commandData.mode,
                cornerRadius = commandData.cornerRadius,
                horizontalMargins = commandData.horizontalMargins,
                verticalMargins = commandData.verticalMargins,
                height = commandData.height,
                animate = commandData.animate && flagRepository(FeatureFlags.popupSizeAnimation)
            )
        )

        return Either.Right(EmptyResultData)
    }
}
