/*
 * Reports VPN blocker events: flag and status values, screen actions and opened URLs. The method
 * names do not match the events they send, so the event constant, not the method name, tells what
 * is logged: reportStarted sends close, reportStopped reload, reportFailed settings, reportSkipped
 * hide and reportUnknown show.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.UrlEntry
import com.yandex.passport.internal.report.VpnBlocker
import javax.inject.Inject

internal class VpnReporter @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    fun reportStatus(status: String) {
        // Status, should_block and network_state go through reportEventWithParam, while the URL
        // below uses reportEvent.
        reportEventWithParam(eventName = VpnBlocker.VpnBlockerAntirobotAnswer.INSTANCE, ReportParam(name = "vpn_status", value = status))
    }

    fun reportStarted() {
        reportSimpleEvent(eventName = VpnBlocker.VpnBlockerClose.INSTANCE)
    }

    fun reportStopped() {
        reportSimpleEvent(eventName = VpnBlocker.VpnBlockerReload.INSTANCE)
    }

    fun reportFailed() {
        reportSimpleEvent(eventName = VpnBlocker.VpnBlockerSettings.INSTANCE)
    }

    fun reportShouldBlock(shouldBlock: Boolean) {
        // The string template turns the boolean into "true" or "false".
        reportEventWithParam(eventName = VpnBlocker.VpnBlockerConfigUpdated.INSTANCE, ReportParam(name = "should_block", value = "$shouldBlock"))
    }

    fun reportSkipped() {
        reportSimpleEvent(eventName = VpnBlocker.VpnBlockerHide.INSTANCE)
    }

    fun reportNetworkState(networkState: String) {
        reportEventWithParam(eventName = VpnBlocker.VpnBlockerNetworkStateNotChanged.INSTANCE, ReportParam(name = "network_state", value = networkState))
    }

    fun reportUrl(url: String) {
        // The URL passes through UrlUtils.toReportable before parsing, so UrlEntry holds the
        // reportable form and not the raw input.
        reportEvent(eventName = VpnBlocker.VpnBlockerOpenUrl.INSTANCE, UrlEntry(Uri.parse(UrlUtils.toReportable(url))))
    }

    fun reportUnknown() {
        reportSimpleEvent(eventName = VpnBlocker.VpnBlockerShow.INSTANCE)
    }
}
