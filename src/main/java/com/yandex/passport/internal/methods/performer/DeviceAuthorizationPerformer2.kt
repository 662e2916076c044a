/*
 * Confirms a device authorization for a uid and track using the device and user codes, returning
 * Unit on success. perform delegates to DeviceAuthorizationHelper and then rewrites its failure:
 * one backend error becomes a challenge request, and every other failure goes through
 * performerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.api.exception.PassportChallengeType
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.exceptions.BackendException
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

internal class DeviceAuthorizationPerformer2 @Inject constructor(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {

    /**
     * Declared as Any? but yields the Result<Unit> from the typed overload; other method subtypes
     * fail the cast with ClassCastException.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.SendAuthToTrackMethod)

    fun perform(method: PassportMethod.SendAuthToTrackMethod): Result<Unit> {
        val arguments = method
        return runSuspendCatchingResult {
            val uid = UidMapper.passportUidToUid(arguments.uid)
            // The method's userCode is passed to the helper as confirmCode.
            val result = deviceAuthorizationHelper.authorizeByDevice(
                uid = uid,
                trackId = arguments.trackId,
                deviceCode = arguments.deviceCode,
                confirmCode = arguments.userCode
            )
            // A successful result passes through recoverCatching untouched; only failures reach
            // the when.
            return@runSuspendCatchingResult result.recoverCatching { exception ->
                when {
                    // A BackendException carrying NUMBER_FOR_PICTURE_CHALLENGE_NEEDED becomes
                    // ChallengeRequiredException with type NUMBER instead of the generic mapped
                    // error.
                    exception is BackendException && exception.backendError == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED -> throw ChallengeRequiredException(PassportChallengeType.NUMBER)
                    else -> throw performerErrorMapper.map(exception)
                }
            }
        }
    }
}
