/*
 * Sends analytics events for the account-list screen, the bouncer activity, fallback results and
 * renderer results and states, all through the BaseReporter helpers, and exposes the bouncer
 * reporting feature flag as isEnabled. Most methods turn one call into one event with fixed
 * parameters. reportAccountListShown also asks AccountsRetriever for the stored accounts so it can
 * report which uids were left off the list. reportBouncerState keeps the login properties it last
 * reported between calls, so it attaches a login parameter only on the first state or when the
 * login changes.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.AccountListBrandingParam
import com.yandex.passport.internal.report.BouncerParametersParam
import com.yandex.passport.internal.report.CanGoBackParam
import com.yandex.passport.internal.report.CodeParam
import com.yandex.passport.internal.report.ErrorCodeParam
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ForceNative
import com.yandex.passport.internal.report.ImaginaryMembersParam
import com.yandex.passport.internal.report.IsReloginParam
import com.yandex.passport.internal.report.LoginParam
import com.yandex.passport.internal.report.MarkPlusUsersParam
import com.yandex.passport.internal.report.PropertiesParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ResultParam2
import com.yandex.passport.internal.report.SafeBouncer
import com.yandex.passport.internal.report.ShowCloseButton
import com.yandex.passport.internal.report.StateParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidsHiddenCountParam
import com.yandex.passport.internal.report.UidsHiddenReportParameter
import com.yandex.passport.internal.report.UidsShownCountParam
import com.yandex.passport.internal.report.UidsShownEntry
import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState3
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import javax.inject.Inject

internal class BouncerEventReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
    private val accountsRetriever: AccountsRetriever
) : BaseReporter(eventReporter) {

    /**
     * Login properties from the last reported state, null until reportBouncerState first runs; it
     * is compared with == to decide whether the next state report needs the login again.
     */
    private var loginProperties: LoginProperties? = null

    fun reportEmptyAccountList() {
        reportEventWithoutParams(SafeBouncer.Roundabout.Hide.INSTANCE)
    }

    fun reportAccountListShown(
        properties: AccountListProperties,
        shownUidList: List<String>,
        imaginaryMembersList: List<String>,
        groupByMuidMap: Map<String, *>,
    ) {
        // Computed once before the map is built, so the hidden list and the hidden count come from
        // the same account retrieval.
        val uidsHiddenList = getUnshownUids(shownUidList)
        reportEventWithValues(
            SafeBouncer.Roundabout.Show.INSTANCE, buildMap<String?, Any?> {
                param(UidsShownEntry(shownUidList))
                param(UidsShownCountParam(shownUidList.size))
                param(ImaginaryMembersParam(imaginaryMembersList))
                // This entry uses a literal key instead of a ReportParameter, and the whole map
                // goes in as a single value.
                put("group_by_muid", groupByMuidMap)
                param(UidsHiddenReportParameter(uidsHiddenList))
                param(UidsHiddenCountParam(uidsHiddenList.size))
                param(PropertiesParam(properties.showMode))
                param(AccountListBrandingParam(properties.branding))
                param(ShowCloseButton(properties.showCloseButton))
                param(MarkPlusUsersParam(properties.markPlusUsers))
            }
        )
    }

    fun reportAccountsList(items: List<*>) {
        reportEvent(SafeBouncer.Roundabout.Bind.INSTANCE, CountParam(items))
    }

    /**
     * Hidden uids are stored modern accounts whose uid, as a string, is not in the shown list;
     * with accounts 1, 2 and 3 and shown ["2"] the result is ["1", "3"]. The match is exact on
     * strings, so shown uids must use the same decimal form as uid.value.toString().
     */
    private fun getUnshownUids(shownUids: List<String>): List<String> {
        return accountsRetriever.retrieve().modernAccounts.map { it.uid.value.toString() } - shownUids.toSet()
    }

    /**
     * Extension on the builder's map so each parameter becomes one entry keyed by its own name.
     */
    private fun MutableMap<String?, Any?>.param(parameter: ReportParameter) {
        put(parameter.name, parameter.value)
    }

    override val isEnabled: Boolean get() = feature.isBouncerReportingEnabled()

    fun reportAuthStarted() =
        reportEventWithoutParams(SafeBouncer.Activity2.Bind.INSTANCE)

    fun reportAuthFinished() =
        reportEventWithoutParams(SafeBouncer.Activity2.OnCreate.INSTANCE)

    fun reportAuthCancelled() =
        reportEventWithoutParams(SafeBouncer.Activity2.OnDestroy.INSTANCE)

    fun reportAuthFailed() =
        reportEventWithoutParams(SafeBouncer.Activity2.Recreate.INSTANCE)

    /**
     * When the result is not ExceptionResult, a new Exception with a fixed message is reported, so
     * the failure event always carries a throwable.
     */
    fun reportBouncerException(bouncerResult: BouncerResult) {
        val ex = if (bouncerResult is BouncerResult.ExceptionResult)
            bouncerResult.exception else Exception("No exception in fallback")
        reportEvent(SafeBouncer.Fallback.Failed.INSTANCE, ThrowableParam(ex))
    }

    fun reportBouncerSuccess(data: BouncerState4.Fallback) {
        reportEvent(
            SafeBouncer.Fallback.Launch.INSTANCE,
            LoginParam(data.properties),
            CanGoBackParam(data.canGoBack),
            IsReloginParam(data.relogin),
            ForceNative(data.forceNative)
        )
    }

    fun reportBouncerErrorCode(code: Int) =
        reportEvent(SafeBouncer.Fallback.Result2.INSTANCE, CodeParam(code))

    fun reportEventsDump(lastEvents: Map<String, *>,
                         allEvents: List<*>,
                         tags: Map<String, String>) {
        reportEventWithValues(
            SafeBouncer.Perf.INSTANCE,
            mapOf("last_events" to lastEvents, "all_events" to allEvents) + tags
        )
    }

    /**
     * Every branch reports the same Render event with the result, and Error and Failed add their
     * throwable or error code; the event object is returned to the caller.
     */
    fun reportBouncerResult(result: BouncerResult2): SafeBouncer.Renderer.Render {
        val event = SafeBouncer.Renderer.Render.INSTANCE
        when (result) {
            BouncerResult2.Cancelled, BouncerResult2.Dismissed, BouncerResult2.Hidden, is BouncerResult2.Finished, is BouncerResult2.Success ->
                reportEvent(
                    event,
                    ResultParam2(result)
                )

            is BouncerResult2.Error -> {
                reportEvent(event, ResultParam2(result),
                    ThrowableParam(result.throwable))
            }

            is BouncerResult2.Failed -> {
                reportEvent(event, ResultParam2(result),
                    ErrorCodeParam(result.errorCode))
            }
        }
        return event
    }

    fun reportBouncerState(state: BouncerState3) {
        // Evaluated before loginProperties is updated, so it compares the new login with the one
        // from the previous call.
        val isSameLogin = loginProperties == state.login
        val params = mutableListOf<ReportParameter>(
            StateParam(state.stage),
            ResultParam2(state.result),
            BouncerParametersParam(state.parameters),
            ErrorParam(state.error)
        )

        // Three cases: no stored login adds LoginParam(login); a changed login adds
        // LoginParam(login, true); an unchanged login adds nothing. Example: states with logins A,
        // A, then B send LoginParam(A), then no login, then LoginParam(B, true).
        if (loginProperties == null) {
            params += LoginParam(state.login)
        } else if (!isSameLogin) {
            params += LoginParam(state.login, true)
        }
        reportEventWithParams(SafeBouncer.Renderer.Render.INSTANCE, params)

        // Stored only after the event is sent, so the check above always sees the previous state's
        // login.
        if (!isSameLogin) {
            loginProperties = state.login
        }
    }
}
