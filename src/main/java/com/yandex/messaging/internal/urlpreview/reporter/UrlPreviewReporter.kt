/*
 * Turns link-preview impressions and taps into analytics events sent through the injected
 * reporter. Each preview is named by its subtype, and each tapped part by a fixed string.
 */
package com.yandex.messaging.internal.urlpreview.reporter

import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject
import urlpreview.UrlPreview

/**
 * Analytics of the link previews in the timeline. Written from its callers (UrlPreviewController,
 * the preview views of app.messaging.urlpreview): a preview shown, and taps on its parts.
 */
class UrlPreviewReporter @Inject constructor(
    private val analytics: AppMetricaReporter
) {

    /**
     * Logs one url_preview_shown event with four params. The turbo param only says whether a turbo
     * link was given; the link itself is not sent.
     */
    fun reportPreviewShown(messageId: Long, preview: UrlPreview, isFullUrlMessage: Boolean, turboLink: String?) {
        analytics.logEventWithFourParams(
            "url_preview_shown",
            "message_id", messageId,
            "type", preview.reportName(),
            "url_only", isFullUrlMessage,
            "turbo", turboLink != null
        )
    }

    fun reportClick(preview: UrlPreview, element: Element) {
        analytics.logEventWithTwoParams("url_preview_click", "type", preview.reportName(), "element", element.reportName)
    }

    /**
     * Same event as reportClick.
     */
    fun report(preview: UrlPreview, element: Element) {
        reportClick(preview, element)
    }

    /**
     * This when has no else branch, so it compiles only while these five cases cover every subtype
     * of UrlPreview.
     */
    private fun UrlPreview.reportName(): String = when (this) {
        is UrlPreview.VideoPreview -> "video"
        is UrlPreview.SitePreview -> "site"
        is UrlPreview.ChatPreview -> "chat"
        is UrlPreview.MessagePreview -> "message"
        is UrlPreview.UserPreview -> "user"
    }

    /**
     * Each reportName is the exact string sent as the element param of url_preview_click.
     */
    enum class Element(val reportName: String) {
        Title("title"),
        Description("description"),
        Image("image"),
        TurboButton("turbo_button"),
        OpenButton("open_button"),
        OpenVideo("open_video"),
        Body("body"),
    }
}
