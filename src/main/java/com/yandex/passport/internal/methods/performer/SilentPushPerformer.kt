/*
 * Deletes the saved push payloads whose push id matches the method's and reports that id when
 * something was removed. Nothing here catches exceptions, so a failure in storage, factory or
 * reporter propagates instead of becoming a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import javax.inject.Inject

internal class SilentPushPerformer @Inject constructor(
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: TrackEventReporter,
) : Performer {
    override fun perform(
        method: PassportMethod
    ): Result<Any> {
        return handleSilentPush(method = method as PassportMethod.DeleteSavedPushPayloadMethod)
    }


    fun handleSilentPush(method: PassportMethod.DeleteSavedPushPayloadMethod): Result<Boolean> {
        // Each stored entry is rebuilt into a payload only to compare its pushId; the Boolean from
        // remove decides both the report and the returned value.
        val success = pushPayloadStorage.remove { pushPayloadFactory.create(it).pushId == method.pushId }
        if (success) {
            silentPushReporter.reportSimpleEvent(method.pushId)
        }
        return Result.success(success)
    }
}
