/*
 * Reports account-upgrade events to the shared EventReporter, as calls from the upgrade flow hand
 * it a uid plus a request source or type and a Result. Most events go through BaseReporter and are
 * dropped unless the account-upgrade report flag is on. The relevance event is the exception:
 * reportStatusRequest emits it straight through the injected reporter, so it is sent even when the
 * flag is off. Result payloads become strings: a completed-status result is JSON-encoded, and an
 * upgrade status becomes a fixed snake_case word.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.isUpgradeNeeded
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.data.network.CompleteStatusRequest.Result as CompleteStatusResult
import com.yandex.passport.data.network.core.JsonProvider
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountUpgrade
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UpgradeSourceEntry
import com.yandex.passport.internal.report.UpgradeTypeEntry
import com.yandex.passport.internal.report.reportEvent
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestSource
import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType
import javax.inject.Inject
import kotlinx.serialization.encodeToString

internal class AccountUpgradeReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * Second handle on the same EventReporter, because BaseReporter keeps its own private;
     * reportRelevance uses it to get past the isEnabled check.
     */
    private val reporter = eventReporter

    /**
     * Read on every call, so a change to the flag applies to the next report.
     */
    override val isEnabled: Boolean
        get() = feature.isAccountUpgradeReportEnabled

    // Sent directly, regardless of isEnabled
    private fun reportRelevance(uid: Uid, isRelevant: Boolean) {
        // Chooses between two parameterless event objects, so relevant and not-relevant land under
        // different keys with the uid.
        reporter.reportEvent(
            if (isRelevant) {
                AccountUpgrade.RelevanceCheck.Relevant.INSTANCE
            } else {
                AccountUpgrade.RelevanceCheck.NotRelevant.INSTANCE
            },
            UidParam(uid)
        )
    }

    fun reportFinishRegistrationSkipped(error: Throwable, uid: Uid) {
        report(
            AccountUpgrade.FinishRegistration.Skip.INSTANCE,
            UidParam(uid),
            ThrowableParam(error)
        )
    }

    /**
     * A successful Result is logged as the JSON of the completed-status payload; ResultParam
     * receives the failure case as it is.
     */
    fun reportActualize(uid: Uid, source: UpgradeStatusRequestSource, result: Result<CompleteStatusResult>) {
        report(
            AccountUpgrade.Status2.Actualize.INSTANCE,
            UidParam(uid),
            UpgradeSourceEntry(source),
            ResultParam(result) { toJson(it) }
        )
    }

    /**
     * The request event is reported first and is gated by isEnabled; a relevance check then adds
     * one ungated relevance event.
     */
    fun reportStatusRequest(uid: Uid, type: UpgradeStatusRequestType, result: Result<PassportAccountUpgradeStatus>) {
        report(
            AccountUpgrade.Status2.Request.INSTANCE,
            UidParam(uid),
            UpgradeTypeEntry(type),
            ResultParam(result) { statusToString(it) }
        )
        if (type == UpgradeStatusRequestType.RELEVANCE_CHECK) {
            // A failed Result gives null from getOrNull, which becomes false and reports
            // NotRelevant; for example, a network error during a relevance check still emits
            // NotRelevant.
            reportRelevance(uid, result.getOrNull()?.isUpgradeNeeded() ?: false)
        }
    }

    /** The account's upgrade state was cleared (account_upgrade.clear_stash). */
    fun reportClearStash(uid: Uid) {
        report(AccountUpgrade.ClearStash.INSTANCE, UidParam(uid))
    }

    fun reportInitedByHost(uid: Uid) {
        // reportUid wraps the uid in UidParam and also returns early when reporting is disabled.
        reportUid(AccountUpgrade.Upgrade.InitedByHost.INSTANCE, uid)
    }

    fun reportUpgradeSkipped(uid: Uid) {
        reportUid(AccountUpgrade.Upgrade.Skip.INSTANCE, uid)
    }

    /**
     * Only the URL string of a successful result is logged.
     */
    fun reportUrl(uid: Uid, result: Result<UrlUtils>) {
        report(
            AccountUpgrade.Upgrade.Url2.INSTANCE,
            UidParam(uid),
            ResultParam(result) { it.urlString }
        )
    }

    private fun toJson(result: CompleteStatusResult): String {
        // Uses the shared JsonProvider configuration, so the field names and format match the
        // app's other JSON.
        return JsonProvider.json.encodeToString(result)
    }

    private fun statusToString(value: PassportAccountUpgradeStatus): String {
        // The when is exhaustive with no else branch, so adding a status constant stops
        // compilation until it gets a string here.
        return when (value) {
            PassportAccountUpgradeStatus.NOT_NEEDED -> "not_needed"
            PassportAccountUpgradeStatus.NEEDED -> "needed"
            PassportAccountUpgradeStatus.SKIPPED -> "skipped"
            PassportAccountUpgradeStatus.REQUIRED -> "required"
        }
    }
}
