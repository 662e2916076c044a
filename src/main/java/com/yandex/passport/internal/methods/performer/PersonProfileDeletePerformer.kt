/*
 * Deletes the person profile of one account through the helper and wraps the outcome in a Result.
 * A failure is replaced by the error mapper's exception, with a PlainMessageException built from
 * the original message as the fallback.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

internal class PersonProfileDeletePerformer @Inject constructor(
    private val personProfileHelper: PersonProfileHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {

    /**
     * For any other method type the cast throws before the deletion runs.
     */
    override fun perform(method: PassportMethod): Any? = perform(method as PassportMethod.PerformSyncMethod)

    fun perform(method: PassportMethod.PerformSyncMethod) = SuspendRunner.runSuspendCatching {
        val uid = UidMapper.passportUidToUid(method.uid)
        personProfileHelper.deleteProfile(uid)
    }.recoverCatching {
        throw performerErrorMapper.map(it, fallbackException = PlainMessageException(it.message ?: ""))
    }
}
