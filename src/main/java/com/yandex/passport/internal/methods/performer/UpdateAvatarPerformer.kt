/*
 * Updates an account's avatar from a URL given in the method call. The uid and URL are converted
 * and the use case runs inside a result-aware suspend runner. Its success value is reduced to
 * Unit. A failure is replaced by the error mapper's exception, with a message-only exception as
 * the fallback.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase
import javax.inject.Inject

internal class UpdateAvatarPerformer @Inject constructor(
    private val updateAvatarUseCase: UpdateAvatarUseCase,
    private val errorMapper: PerformerErrorMapper
) : Performer {

    /**
     * The declared type is Any?, but the value is always the Result<Unit> from the typed overload;
     * other method types fail the cast.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.UpdateAvatarMethod)

    fun perform(passportMethod: PassportMethod.UpdateAvatarMethod): Result<Unit> =
        SuspendRunner.runSuspendCatchingResult {
            val uid = UidMapper.passportUidToUid(passportMethod.uid)
            updateAvatarUseCase.execute(
                UpdateAvatarUseCase.Params(uid = uid, url = UrlUtils.from(passportMethod.url))
            )
                .map { // Only the outcome matters, the returned url is dropped.
                }
                .recoverCatching {
                    // The fallback is built from message.toString(), so a throwable with a null
                    // message yields an exception whose text is "null".
                    throw errorMapper.map(it, fallbackException = PlainMessageException(it.message.toString()))
                }
        }
}
