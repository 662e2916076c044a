package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.WebAm
import javax.inject.Inject

/**
 * Written from its callers (WebAmReporterFactory, GetCookieUseCase, the web sign-in screens): the web
 * sign-in pages' events under the tree's `web_am` keys, gated by the web pages' (sloth) reporting
 * switch. A cookie that could not be had is `web_am.cookie_auth_failed` with the uid, the host and the
 * throwable; a page result or action a screen does not handle is `web_am.unsupported_event` with its
 * text and the screen's place.
 */
internal class WebAmReporter @Inject constructor(
    eventReporter: EventReporter,
    private val featureFlags: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = featureFlags.isSlothReportingEnabled()

    fun reportGetCookieError(throwable: Throwable, uid: Uid, host: String) = report(
        WebAm.WebAmCookieAuthFailed.INSTANCE,
        UidParam(uid), ReportParam("host", host), ThrowableParam(throwable)
    )

    fun reportUnsupported(value: String, eventPlace: EventPlace) = report(
        WebAm.WebAmUnsupportedEvent.INSTANCE,
        ReportParam("value", value), ReportParam("place", eventPlace.value)
    )

    fun reportUnsupportedEvent(value: String, eventPlace: EventPlace) = reportUnsupported(value, eventPlace)

    companion object {
        enum class EventPlace(val value: String) {
            STANDALONE("standalone"),
            AUTH_SDK("auth_sdk"),
            DELETE_FOREVER_ACCOUNT("delete_forever_account"),
        }
    }
}
