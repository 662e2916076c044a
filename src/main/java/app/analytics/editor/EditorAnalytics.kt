/*
 * Sends photo and video editor usage events to a dedicated AppMetrica reporter. The constructor
 * configures and activates the reporter once. Every report method then builds a flat map of
 * attributes and passes it, with a fixed event name, to reportEvent. The reporter is the only
 * shared state, so report calls can come in any order after construction, and each call does
 * nothing while the reporter is null.
 */
package app.analytics.editor

import android.content.Context
import android.graphics.Rect
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.ReporterConfig
import logging.Logger2

class EditorAnalytics(context: Context) {
    /**
     * Set once in init; every report method reaches it through a safe call, so nothing is sent
     * while it is null.
     */
    private var reporter: IReporterYandex? = null

    init {
        // The session timeout is in seconds, so a session ends after two minutes without events.
        val builder = ReporterConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withSessionTimeout(120)
        // SDK logging follows the app's own logging switch.
        if (Logger2.isLoggingEnabled()) {
            builder.withLogs()
        }

        // Activation comes before getReporter so the reporter is obtained with this config; the
        // application context is used so no shorter-lived context is retained.
        AppMetrica.activateReporter(context.applicationContext, builder.build())
        reporter = AppMetricaYandex.getReporter(context.applicationContext, "YOUR_APPMETRICA_API_KEY")
    }

    /**
     * Counts are sent as strings, as in most methods here; the result is whatever reportEvent
     * returns, or null when there is no reporter.
     */
    fun reportEditorOpened(selectedCount: Int, source: String) =
        reporter?.reportEvent(
            "editor opened", mapOf(
                "files selected" to selectedCount.toString(),
                "files edited" to source
            )
        )

    fun reportViewerOpened(index: Int, selectedCount: Int, source: String) =
        reporter?.reportEvent(
            "viewer opened", mapOf(
                "file index" to index.toString(),
                "selected count" to selectedCount.toString(),
                "source" to source
            )
        )

    fun reportEditCancel(selectedCount: Int, editedCount: Int) =
        reporter?.reportEvent(
            "edit cancel", mapOf(
                "files selected" to selectedCount.toString(),
                "files edited" to editedCount.toString()
            )
        )

    /**
     * Extensions are joined without spaces, so listOf("jpg", "mp4") is sent as "jpg,mp4".
     */
    fun reportExport(state: String, count: Int, extensions: List<String>) =
        reporter?.reportEvent(
            "export", mapOf(
                "state" to state,
                "count" to count.toString(),
                "extensions" to extensions.joinToString(",")
            )
        )

    /**
     * Unlike its neighbours, this passes the Boolean itself rather than a string, and the block
     * body makes the function return Unit.
     */
    fun reportReshoot(takeNew: Boolean) {
        reporter?.reportEvent("edit reshoot", mapOf("reshoot" to takeNew))
    }

    fun reportFileSelected(selected: Boolean, source: String, count: Int, ext: String) =
        reporter?.reportEvent(
            "file selected", mapOf(
                "selected" to if (selected) "true" else "false",
                "source" to source,
                "total selected" to count.toString(),
                "extension" to ext
            )
        )

    /**
     * The colour goes under one of two keys: with isWrapMode true it is logged as "background
     * color", otherwise as "text color", so one event never carries both; isWrapMode itself is not
     * sent.
     */
    fun reportTextExit(
        hasText: Boolean,
        textSize: Int,
        lines: Int,
        color: String,
        align: String,
        fontSize: Float,
        isWrapMode: Boolean
    ) =
        reporter?.reportEvent(
            "media edit text exit", mapOf(
                "text added" to hasText.toString(),
                "text length" to textSize.toString(),
                "line count" to lines.toString(),
                if (isWrapMode) "background color" to color else "text color" to color,
                "text align" to align,
                "text size" to fontSize.toString()

            )
        )

    fun reportMediaEditEnter(
        source: String,
        mediaType: String,
        mediaExtension: String,
        index: Int,
        selectedIndex: Int
    ) =
        reporter?.reportEvent(
            "media edit enter", mapOf(
                "source" to source,
                "type" to mediaType,
                "extension" to mediaExtension,
                "index" to index.toString(),
                "selected index" to selectedIndex.toString()
            )
        )

    fun reportStickerAdded(ext: String, stickerId: String) =
        reporter?.reportEvent(
            "sticker added", mapOf(
                "extension" to ext,
                "sticker id" to stickerId
            )
        )

    fun reportStickersPanel(ext: String, index: Int) =
        reporter?.reportEvent(
            "stickers panel", mapOf(
                "extension" to ext,
                "selected index" to index.toString()
            )
        )

    fun reportMute(isAdding: Boolean) =
        reporter?.reportEvent("mute", mapOf("state" to if (isAdding) "turned on" else "turned off"))

    /**
     * All four numbers are sent as decimal strings; to goes under "left pos" and from goes under
     * "right pos".
     */
    fun reportTrimChanged(index: Int, selectedIndex: Int, length: Long, lenChanged: Long, to: Long,from: Long) =
        reporter?.reportEvent(
            "trim changed ",
            mapOf(
                "index" to index.toString(),
                "selected index" to selectedIndex.toString(),
                "length" to length.toString(),
                "trimmed length" to lenChanged.toString(),
                "left pos" to to.toString(),
                "right pos" to from.toString()
            )
        )

    /**
     * Sizes stay Int values; with a null rect the four crop attributes are null, while the
     * original size is still sent.
     */
    fun reportCropChanged(width: Int, height: Int, rect: Rect?) =
        reporter?.reportEvent(
            "crop changed", mapOf(
                "original width" to width,
                "original height" to height,
                "crop x" to rect?.left,
                "crop y" to rect?.top,
                "crop width" to rect?.width(),
                "crop height" to rect?.height()
            )
        )

    fun reportFingerUndo(depth: Int) =
        reporter?.reportEvent("finger undo", mapOf("undo depth" to depth))

    fun reportMediaFingerExit(depth: Int) =
        reporter?.reportEvent("media edit finger exit", mapOf("undo depth" to depth))

    /**
     * Sends only the event name, with no attributes.
     */
    fun reportFingerErase() =
        reporter?.reportEvent("finger erase")

    fun reportLineWidthChanged(width: Float) =
        reporter?.reportEvent("finger change line width", mapOf("line width" to width.toString()))

    fun reportLineColorChanged(color: String) =
        reporter?.reportEvent("finger change line color", mapOf("line color" to color))
}
