/*
 * Builds the styled text for the log screen. formatLog renders the visible fields as bold-labelled
 * lines, colouring any log level value and indenting continuation lines. The highlight methods add
 * search-match backgrounds over a log that is already formatted, and joinLogs flattens logs to
 * plain text. Colours and strings come from the injected resource provider, and each result is
 * wrapped in a SpannedString.
 */
package plus.debug.logs

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import app.ui.models.LogDisplayModel
import com.yandex.plus.core.debug.panel.R as DebugPanelResources
import com.yandex.plus.core.debug.panel.internal.presentation.model.log.LogModel
import com.yandex.plus.home.core.design.system.R
import resources.ResourceProvider2
import search.MatchRange

internal class LogsPresenter(
    private val resourceProvider: ResourceProvider2,
) {

    /**
     * Built on first access and then reused, so the not-found string is read only once.
     */
    val emptyLog: LogDisplayModel by lazy { createEmptyLog(this) }

    fun formatLog(logId: String, visibleFields: List<LogModel.LogDetails.Field>): LogDisplayModel {
        val result = SpannableStringBuilder()

        // Each field becomes one "label: value" line, and only the label with its ": " is bold.
        visibleFields.forEachIndexed { index, field ->
            val label = resourceProvider.getString(field.label)
            val labelStyle = StyleSpan(Typeface.BOLD)
            val labelSpanFrom = result.length
            result.append("$label: ")
            result.setSpan(labelStyle, labelSpanFrom, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            when (val value = field.value) {
                is LogModel.LogDetails.LogLevel -> {
                    // Only a log level value gets a foreground colour, and that colour covers just
                    // its enum name.
                    val color = colorForLevel(value)
                    val colorStyle = ForegroundColorSpan(color)
                    val textFrom = result.length

                    result.append(value.name)
                    result.setSpan(colorStyle, textFrom, result.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    // Any other value is appended through string templating, that is, its
                    // toString().
                    result.append("$value")
                }
            }

            // A newline goes only between fields, so there is no trailing newline, and an empty
            // field list gives empty text.
            if (index < visibleFields.size - 1) result.append("\n")
        }

        // Indent the continuation lines of each field
        val processed = SpannableStringBuilder(SpannedString(result))
        // Each newline-separated segment gets its own span with no indent on its first line and
        // 200 on the lines after it, so a long value wraps indented under its label. For "Tag:
        // a\nMsg: b" the spans cover 0..6 and 7..13.
        var from = 0
        while (from < processed.length) {
            val to = processed.indexOf('\n', from).let { if (it == -1) processed.length else it }
            processed.setSpan(
                LeadingMarginSpan.Standard(0, 200),
                from,
                to,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            from = to + 1
        }

        return LogDisplayModel(logId, SpannedString(processed))
    }

    /**
     * Creates highlighted version of log item with search matches highlighted
     */
    fun highlightMatches(matches: List<MatchRange>, log: LogDisplayModel): LogDisplayModel {
        val processed = log.content
        // The content's existing spans are kept, and one background span is added per match. Each
        // start and end must lie within the content, or setSpan throws.
        val spannable = SpannableStringBuilder().apply {
            append(processed)
            matches.forEach { match ->
                setSpan(
                    BackgroundColorSpan(resourceProvider.getColor(DebugPanelResources.color.plus_sdk_match_highlight)),
                    match.start,
                    match.end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return log.copy(content = SpannedString(spannable))
    }

    /**
     * Creates log item with search match highlighted
     * @param isCurrent Whether this is the current active match
     */
    fun highlightMatch(log: LogDisplayModel, match: MatchRange, isCurrent: Boolean): LogDisplayModel {
        val processed = log.content
        // The current match gets its own colour so it stands out from the other matches.
        val highlightColor = if (isCurrent) {
            DebugPanelResources.color.plus_sdk_current_match_highlight
        } else {
            // Other matches use standard highlight
            DebugPanelResources.color.plus_sdk_match_highlight
        }

        val spannable = SpannableStringBuilder().apply {
            append(processed)
            setSpan(
                BackgroundColorSpan(resourceProvider.getColor(highlightColor)),
                match.start,
                match.end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return log.copy(content = SpannedString(spannable))
    }

    /**
     * Spans are dropped, and logs are separated by two blank lines. An empty list gives an empty
     * string.
     */
    fun joinLogs(logs: List<LogDisplayModel>): String = logs.joinToString(separator = "\n\n\n", transform = ::logToText)

    private fun colorForLevel(level: LogModel.LogDetails.LogLevel): Int {
        // VERBOSE and UNSPECIFIED share the secondary text colour. Because the when is an
        // expression with no else, adding a level fails compilation until it is mapped here.
        @ColorRes val colorId = when (level) {
            LogModel.LogDetails.LogLevel.VERBOSE -> R.color.home_sdk_semantic_text_secondary
            LogModel.LogDetails.LogLevel.DEBUG -> R.color.home_sdk_semantic_text_status_neutral
            LogModel.LogDetails.LogLevel.INFO -> R.color.home_sdk_semantic_text_status_success
            LogModel.LogDetails.LogLevel.WARN -> R.color.home_sdk_semantic_text_status_warning
            LogModel.LogDetails.LogLevel.ERROR -> R.color.home_sdk_semantic_text_status_alert
            LogModel.LogDetails.LogLevel.UNSPECIFIED -> R.color.home_sdk_semantic_text_secondary
        }
        return resourceProvider.getColor(colorId)
    }

    private companion object {

        /**
         * Takes the presenter as a parameter because the companion has no instance of its own; the
         * presenter's private provider is still reachable from here.
         */
        private fun createEmptyLog(presenter: LogsPresenter): LogDisplayModel {
            val message = presenter.resourceProvider.getString(DebugPanelResources.string.plus_sdk_debug_panel_logs_not_found)
            return LogDisplayModel.create(SpannedString(message))
        }

        private fun logToText(logModel: LogDisplayModel): CharSequence = logModel.content.toString()
    }
}
