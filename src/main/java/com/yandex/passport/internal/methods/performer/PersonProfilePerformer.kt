/*
 * Loads a person profile for a GetPersonProfileMethod and returns it as a Result. The uid is
 * converted, the helper is asked for display-name variants as the method requests, and any failure
 * is replaced by the mapper's exception.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PlainMessageException
import com.yandex.passport.common.util.runSuspendCatching
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

internal class PersonProfilePerformer @Inject constructor(
    private val personProfileHelper: PersonProfileHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {

    override fun perform(method: PassportMethod): Any {
        return getPersonProfile(method as PassportMethod.GetPersonProfileMethod)
    }

    fun getPersonProfile(method: PassportMethod.GetPersonProfileMethod) = runSuspendCatching {
        val uid = UidMapper.passportUidToUid(method.uid)
        personProfileHelper.getPersonProfile(uid, method.needDisplayNameVariants, forceUpdate = false)
    }.recoverCatching {
        // The exception thrown inside recoverCatching becomes the Result's failure. If the
        // original error has no message, the PlainMessageException fallback gets an empty message.
        throw performerErrorMapper.map(it, fallbackException = PlainMessageException(it.message ?: ""))
    }
}
