/*
 * Returns the saved push payload when silent push is enabled, always as a successful Result. With
 * the flag on, the stored bundle is turned into a payload and a track-started event is reported
 * for it, with isActual set to whether it is silent. Only a silent payload is returned; otherwise
 * the Result holds null.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.push.PushPayload
import com.yandex.passport.internal.push.PushPayloadFactory
import com.yandex.passport.internal.push.PushPayloadStorage
import com.yandex.passport.internal.push.isSilent
import com.yandex.passport.internal.report.reporters.TrackEventReporter
import javax.inject.Inject

internal class SilentPushPayloadPerformer @Inject constructor(
    private val flagsRepository: ExperimentAwareFlagResolver,
    private val pushPayloadFactory: PushPayloadFactory,
    private val pushPayloadStorage: PushPayloadStorage,
    private val silentPushReporter: TrackEventReporter,
) : Performer {

    override fun perform(method: PassportMethod): Any {
        return getSilentPushPayload(method as PassportMethod.GetSavedPushPayloadMethod)
    }

    fun getSilentPushPayload(method: PassportMethod.GetSavedPushPayloadMethod): Result<PushPayload?> {
        // The flag value is cast to Boolean. A value of another type throws ClassCastException
        // instead of producing a Result.
        val silentPushEnabled = flagsRepository.resolve(FeatureFlags.SILENT_PUSH_ENABLED) as Boolean
        return if (silentPushEnabled) {
            val bundle = pushPayloadStorage.bundle
            // With no stored bundle the payload is null, so nothing is reported and the Result
            // holds null.
            val payload = bundle?.let(pushPayloadFactory::createFromBundle)
            payload?.let { silentPushReporter.reportTrackStarted(it.uid, it.pushId, it.trackId, isActual = it.isSilent) }
            // Every stored payload is reported, but only a silent one is returned
            val response = payload?.takeIf(PushPayload::isSilent)
            Result.success(response)
        } else {
            // With the flag off, storage is not read and nothing is reported.
            Result.success(null)
        }
    }
}
