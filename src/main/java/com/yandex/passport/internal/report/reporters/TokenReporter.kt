/*
 * Reports master-token quarantine and rotation events, gated by the token-rotation report flag.
 * Quarantine events take TokenRotation.QuarantinedToken values, and rotation events take a raw uid
 * and token strings. The list report keys a map by each token's mask() result; the others hand
 * tokens to mask parameter wrappers.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ErrorEntry
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.MaskNewMasterTokenParam
import com.yandex.passport.internal.report.MasterTokenEvent
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.SuccessParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.rotation.TokenRotation
import com.yandex.passport.internal.util.mask
import javax.inject.Inject

internal class TokenReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * Re-read on each report, so a flag change applies without rebuilding the reporter.
     */
    override val isEnabled: Boolean
        get() = feature.isTokenRotationReportEnabled

    companion object

    fun reportQuarantineList(list: List<TokenRotation.QuarantinedToken>) {
        // Masked master token -> uid value
        val params: Map<String?, Any?> = list.associate { token ->
            token.masterToken.mask().toString() to token.uid.value
        }
        // This is the only place here that uses the map path, because the number of keys depends
        // on the list.
        reportMap(MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineGetList.INSTANCE, params)
    }

    fun reportQuarantineAdd(quarantineMasterToken: TokenRotation.QuarantinedToken) {
        // The full token goes to MaskMasterTokenParam, and the event carries only what that
        // parameter produces.
        report(
            MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineAdd.INSTANCE,
            UidStringParam(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken),
        )
    }

    fun reportQuarantineRemove(quarantineMasterToken: TokenRotation.QuarantinedToken) {
        report(
            MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineRemove.INSTANCE,
            UidStringParam(quarantineMasterToken.uid.value),
            MaskMasterTokenParam(quarantineMasterToken.masterToken),
        )
    }

    /**
     * Parameterless event that marks the quarantine storage as unavailable.
     */
    fun reportSharedPreferencesNull() {
        reportEmpty(MasterTokenEvent.MasterTokenQuarantine.MasterTokenQuarantineSharedPreferencesNull.INSTANCE)
    }

    /**
     * newMasterToken may be null, for example on a failed rotation; the error entry is added only
     * when error is non-null, giving four or five parameters.
     */
    fun reportGetNewToken(uid: Long, masterToken: String, newMasterToken: String?, success: Boolean, error: String? = null) {
        val params = mutableListOf<ReportParameter>(
            UidStringParam(uid),
            MaskMasterTokenParam(masterToken),
            MaskNewMasterTokenParam(newMasterToken),
            SuccessParam(success),
        )
        if (error != null) {
            params.add(ErrorEntry(error))
        }
        reportAll(MasterTokenEvent.MasterTokenRotation.MasterTokenRotationGetNewToken.INSTANCE, params)
    }

    fun reportRotationStarted(uid: Long, masterToken: String) {
        // Uses the same uid-plus-masked-token pair as the quarantine add and remove events.
        report(
            MasterTokenEvent.MasterTokenRotation.MasterTokenRotationStarted.INSTANCE,
            UidStringParam(uid),
            MaskMasterTokenParam(masterToken),
        )
    }
}
