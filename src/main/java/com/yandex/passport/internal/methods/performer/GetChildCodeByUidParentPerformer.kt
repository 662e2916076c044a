/*
 * Fetches a child's code for a parent: both uids and the method's code go to a use case through
 * the suspend runner, and any failure is translated by the error mapper into a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.toUid
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase
import javax.inject.Inject

internal class GetChildCodeByUidParentPerformer @Inject constructor(
    private val getChildCodeByUidParentUseCase: GetChildCodeByUidParentUseCase,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {
    override fun perform(method: PassportMethod): Result<Any?> {
        return performGetChildCodeByUidParent(method as PassportMethod.GetChildCodeByUidParentMethod)
    }

    fun performGetChildCodeByUidParent(method: PassportMethod.GetChildCodeByUidParentMethod): Result<Any?> {
        val result = SuspendRunner.runSuspendCatchingResult {
            getChildCodeByUidParentUseCase.execute(
                GetChildCodeByUidParentUseCase.Params(
                    childUid = method.childUid.toUid(),
                    parentUid = method.parentUid.toUid(),
                    parentToken = method.code
                )
            )
        }
        // A successful result is returned unchanged; only a failure goes on to mapping.
        val error = result.exceptionOrNull() ?: return result
        // Throwing inside runCatching turns the mapped exception into a failed Result; the
        // fallback carries the original localized message, or an empty one when it is null.
        return runCatching {
            throw performerErrorMapper.map(
                error,
                fallbackException = PlainMessageException(error.localizedMessage ?: "")
            )
        }
    }
}
