/*
 * Reports deep-link, pay-processing and QR-without-QR events, mostly through the inherited report
 * call with one fixed event and its parameters. Unlike the other reporters it keeps eventReporter
 * as a field. This lets the two methods with optional values call reportEvents directly with a
 * list from which null parameters are dropped. It does not override isEnabled, and events with no
 * parameters go through reportEvent.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.common.browser.BrowserUtil
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.links.LinkMode
import com.yandex.passport.internal.report.BrowserParam
import com.yandex.passport.internal.report.DeeplinkEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.IsFinishingParam
import com.yandex.passport.internal.report.LinkModeParam
import com.yandex.passport.internal.report.PayEvent
import com.yandex.passport.internal.report.QrWithoutQrEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ResultEntry
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.UrlEntry
import com.yandex.passport.internal.report.reportEvents
import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

import javax.inject.Inject

internal class LinkHandlingReporter @Inject constructor(
    private val eventReporter: EventReporter
) : BaseReporter(eventReporter) {

    fun reportWebcardResult(result: WebCardResult, isFinishing: Boolean) = report(
        DeeplinkEvent.DeeplinkResultEvent.instance,
        ResultEntry(result), IsFinishingParam(isFinishing)
    )

    /**
     * The Long uid is turned into its decimal string before wrapping, so 42 becomes "42".
     */
    fun reportUidChanged(uid: Long) =
        report(DeeplinkEvent.Slider.DeeplinkSliderOpenEvent, UidStringParam(uid.toString()))

    /**
     * A null uid becomes the string "null" through toString, so the event still carries a uid
     * parameter. The from value is the string held by the UidFrom constant.
     */
    fun reportUidFrom(uid: Long?, uidFrom: UidFrom) =
        report(
            DeeplinkEvent.Slider.DeeplinkSliderFinishEvent,
            UidStringParam(uid.toString()), FromParam(uidFrom.from)
        )

    fun reportLinkOpened(uid: Uid, uri: Uri, mode: LinkMode) = report(
        DeeplinkEvent.DeeplinkStartLinkHandlingEvent.instance,
        UidParam(uid), UrlEntry(uri), LinkModeParam(mode)
    )

    fun reportLinkMode(mode: LinkMode) = report(
        DeeplinkEvent.DeeplinkAccountSelectionCancelledEvent.instance,
        LinkModeParam(mode)
    )

    /**
     * Sends the closed event with no parameters; reportBrowserFallback below sends the
     * account-selection-started event.
     */
    fun reportBrowserOpen() =
        reportEvent(DeeplinkEvent.DeeplinkClosedEvent.instance)

    fun reportBrowserFallback() =
        reportEvent(DeeplinkEvent.DeeplinkAccountSelectionStartedEvent.instance)

    // Parameters are reported directly through the event reporter, skipping the null browser
    fun reportBrowserLink(url: String, browser: BrowserUtil.SupportedBrowser?) =
        eventReporter.reportEvents(
            DeeplinkEvent.DeeplinkLaunchBrowserEvent.instance,
            listOfNotNull(UrlEntry(Uri.parse(url)), browser?.let { BrowserParam(it) })
        )

    /**
     * When uri is null the list is empty, so the on-create event goes out with no parameters at
     * all.
     */
    fun reportUriLink(uri: Uri?) =
        eventReporter.reportEvents(
            DeeplinkEvent.DeeplinkOnCreateEvent.instance,
            listOfNotNull(uri?.let { UrlEntry(it) })
        )

    fun reportLinkError(throwable: Throwable) =
        report(PayEvent.PayProcessingParseUrlError.INSTANCE, ThrowableParam(throwable))

    /**
     * Uri.parse does not validate its input, so a malformed string still yields a Uri that gets
     * reported.
     */
    fun reportUriParsed(uri: String) =
        report(PayEvent.PayProcessingClosePopup.INSTANCE, UrlEntry(Uri.parse(uri)))

    fun reportUriError(throwable: Throwable) =
        report(PayEvent.PayProcessingGetAccountFailure.INSTANCE, ThrowableParam(throwable))

    fun reportUidLink(uid: Uid) =
        report(PayEvent.PayProcessingGetAccountSuccess.INSTANCE, UidParam(uid))

    fun reportUidUri(uid: Uid, uri: Uri) =
        report(
            PayEvent.PayProcessingOpenPopup.INSTANCE,
            UidParam(uid), UrlEntry(uri)
        )

    fun reportUriOnly(uri: Uri) =
        report(PayEvent.PayProcessingStarted.INSTANCE, UrlEntry(uri))

    fun reportLinkDone() =
        reportEvent(PayEvent.PayProcessingParseUrlSuccess.INSTANCE)

    /**
     * The origin is sent as a generic ReportParam under the literal key "origin" rather than as a
     * dedicated parameter type.
     */
    fun reportOriginUri(uri: Uri, origin: String) =
        report(
            QrWithoutQrEvent.QrWithoutQrProcessingStarted.INSTANCE,
            UrlEntry(uri), ReportParam("origin", origin)
        )

    /**
     * Each constant's from string is what reportUidFrom sends as its from parameter; for example,
     * EMPTY sends the text "empty".
     */
    enum class UidFrom(val from: String) {
        ACCOUNT_WITH_MACHINE_READABLE_LOGIN("account_with_machine_readable_login"),
        CURRENT_ACCOUNT("current_account"),
        AUTOLOGIN("autologin"),
        EMPTY("empty")
    }
}
