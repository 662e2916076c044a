/*
 * Makes display models for log entries in which each entry's first line is bold, keeping the entry
 * id. formatAll maps entries in order, so the output has the same size and order as the input.
 */
package plus.debug.logs

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import app.ui.models.InfoDisplayModel
import loginfo.LogInfo

internal class LogTitleFormatter {

    fun formatAll(info: List<LogInfo>): List<InfoDisplayModel> = info.map { logInfo ->
        formatItem(logInfo)
    }

    private fun formatItem(logInfo: LogInfo): InfoDisplayModel {
        val text = logInfo.text
        val span = SpannableStringBuilder()

        // The first line of the text is shown in bold
        val separatorIndex = text
            .indexOf('\n')
            .let { if (it == -1) null else it }
            ?: text.length
        val typeStyle = StyleSpan(Typeface.BOLD)
        val typeSpanFrom = span.length
        // With the text "Error\nstack", separatorIndex is 5, so "Error" is bolded and "\nstack" is
        // appended plain. Text with no newline is bolded whole, and the second append adds
        // nothing.
        span.append(text.substring(0, separatorIndex))
        span.setSpan(typeStyle, typeSpanFrom, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.append(text.substring(separatorIndex))

        return InfoDisplayModel(logInfo.id, SpannedString(span))
    }
}
