/*
 * Makes a uid the current account, but first challenges the account that is current now whenever
 * the target differs from it. perform runs switchAccountIfNeeded and calls
 * setCurrentAccountUseCase only after that step succeeds, so a failed or unfinished challenge
 * leaves the current account unchanged.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import javax.inject.Inject

internal class ChallengeAccountPerformer @Inject constructor(
    private val challengeUseCase: ChallengeUseCase,
    private val currentAccountManager: CurrentAccountResolver,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
) : Performer {

    /**
     * Any other method subtype fails this cast with ClassCastException, which is thrown before any
     * Result is built.
     */
    override fun perform(method: PassportMethod): Result<Unit> = perform(method as PassportMethod.SetCurrentAccountMethod)

    fun perform(method: PassportMethod.SetCurrentAccountMethod): Result<Unit> {
        val arguments = method
        return runSuspendCatchingResult {
            // A null uid stays null and reaches both the challenge check and the use case as null.
            val uid: Uid? = arguments.uid?.let { UidMapper.passportUidToUid(it) }
            val switchResult = switchAccountIfNeeded(uid)
            if (switchResult.isFailure) {
                return@runSuspendCatchingResult switchResult
            }
            // runCatching turns a failed set into a failure Result instead of letting getOrThrow's
            // exception escape the block.
            runCatching { setCurrentAccountUseCase.execute(uid).getOrThrow() }
        }
    }

    private suspend fun switchAccountIfNeeded(uid: Uid?): Result<Unit> {
        return currentAccountManager.getCurrentUid().let { currentUid ->
            // account needs to be challenged if there is account authorized on device and the current account has been changed
            if (currentUid == null || currentUid == uid) {
                return Result.success(Unit)
            }
            // The outgoing account is challenged, not the target: with current A and target B (or
            // null), A is challenged. A failure from execute passes through mapCatching unchanged,
            // and any result other than Success becomes ChallengeRequiredException.
            return challengeUseCase.execute(currentUid).mapCatching { result ->
                if (result !is ChallengeUseCase.ChallengeResult.Success) {
                    throw ChallengeRequiredException()
                }
            }
        }
    }
}
