/*
 * Logs out an account only after a challenge check succeeds. The uid is converted once and the
 * challenge outcome is normalized to a ChallengeResult. Any result other than Success becomes
 * ChallengeRequiredException, and only then is LogoutUseCase called. Failures in the challenge and
 * logout steps are carried as a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.LogoutUseCase
import javax.inject.Inject

internal class LogoutPerformer @Inject constructor(
    private val challengeUseCase: ChallengeUseCase,
    private val logoutUseCase: LogoutUseCase
) : Performer {

    /**
     * Any method that is not a LogoutMethod makes this cast throw ClassCastException.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.LogoutMethod)

    fun perform(method: PassportMethod.LogoutMethod): Any? {
        val uid = passportUidToUid(method.uid)
        return runSuspendCatchingResult {
            val challengeResult = runCatching {
                // The challenge outcome may arrive bare, wrapped in a Result or as a failure object
                when (val outcome: Any = challengeUseCase.invoke(uid)) {
                    is ChallengeUseCase.ChallengeResult -> outcome
                    is Result<*> -> outcome.getOrThrow() as? ChallengeUseCase.ChallengeResult
                        ?: throw ClassCastException(
                            "Can't cast $outcome to ${ChallengeUseCase.ChallengeResult::class}"
                        )
                    is Throwable -> throw outcome
                    else -> {
                        // For any other object, its declared field named exception is read through
                        // reflection and thrown; a missing field throws NoSuchFieldException,
                        // which runCatching also captures.
                        val exceptionField = outcome.javaClass.getDeclaredField("exception")
                        exceptionField.isAccessible = true
                        throw exceptionField.get(outcome) as Throwable
                    }
                }
            }

            // A failed challengeResult skips this block unchanged; exceptions thrown inside it
            // become a failure.
            challengeResult.mapCatching { challenge ->
                if (challenge !is ChallengeUseCase.ChallengeResult.Success) {
                    throw ChallengeRequiredException()
                }

                logoutUseCase.invoke(uid).getOrThrow()
            }
        }
    }
}
