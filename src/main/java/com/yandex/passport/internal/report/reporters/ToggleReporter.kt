/*
 * Emits the WarmUpWebView lifecycle events, each with no parameters: first is activity destroy,
 * second is finish due to a started login, third is finish, fourth is finish with timeout, and
 * fifth is start. isEnabled follows the toggle flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.WarmUpWebView
import javax.inject.Inject

internal class ToggleReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Re-evaluated on each access, so a flag change applies to later calls without recreating the
     * reporter.
     */
    override val isEnabled: Boolean
        get() = feature.isToggleEnabled()

    fun reportFirst() {
        reportSimpleEvent(eventName = WarmUpWebView.WarmUpWebViewActivityDestroy.INSTANCE)
    }

    fun reportSecond() {
        reportSimpleEvent(eventName = WarmUpWebView.WarmUpWebViewFinishDueStartedLogin.INSTANCE)
    }

    fun reportThird() {
        reportSimpleEvent(eventName = WarmUpWebView.WarmUpWebViewFinish.INSTANCE)
    }

    fun reportFourth() {
        reportSimpleEvent(eventName = WarmUpWebView.WarmUpWebViewFinishWithTimeOut.INSTANCE)
    }

    fun reportFifth() {
        reportSimpleEvent(eventName = WarmUpWebView.WarmUpWebViewStart.INSTANCE)
    }
}
