/*
 * Sends the user's chosen picture for a picture challenge through the device authorization helper
 * and maps the backend's answer. run hands off to selectPicture. Success yields Unit; a backend
 * error asking for a number challenge becomes ChallengeRequiredException of type NUMBER, and any
 * other failure is rethrown as it is.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.api.exception.PassportChallengeType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.data.exceptions.BackendException
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import javax.inject.Inject

internal class SelectPictureChallengeUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper
) : UseCase<SelectPictureChallengeUseCase.Params, Unit>(coroutineDispatchers.default) {

    private companion object;

    /**
     * selectedPicture is sent as its decimal string, so picture 3 goes out as "3".
     */
    data class Params (
        val selectedPicture: Int,
        val uid: Uid,
        val trackId: String
    )


    override suspend fun run(params: Params): Result<Unit> {
        return selectPicture(params)
    }

    protected suspend fun selectPicture(params: Params): Result<Unit> {
        return SuspendRunner.runSuspend {
            // The source value is fixed for every submission from this use case.
            val result = deviceAuthorizationHelper.submitSelectedPicture(
                uid = params.uid,
                trackId = params.trackId,
                selectedPicture = params.selectedPicture.toString(),
                source = "selected_2fa_picture"
            )
            // Only a failed result enters this block; a successful one ends the block with Unit.
            result.exceptionOrNull()?.let {
                // The backend asks for a number challenge instead of a picture
                if (it is BackendException && it.backendError == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED) {
                    throw ChallengeRequiredException(type = PassportChallengeType.NUMBER)
                } else {
                    // Any other failure, backend or not, is rethrown unchanged.
                    throw it
                }
            }
        }
    }

}
