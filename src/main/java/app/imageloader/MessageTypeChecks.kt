/*
 * Message helpers cover several tasks: reading a media file's extension from its name, testing
 * notification behaviour codes, and rebuilding text spans from the formatter's strict output.
 */
package app.imageloader

import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.entities.MediaFileMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.MessageSpan
import textspans.SpanExtractor
import java.io.File

/**
 * Null when fileName is null; gives the text after the last dot, or an empty string when the name
 * has no dot.
 */
fun MediaFileMessageData.mediaFileExtension(): String? {
    return fileName?.let { File(it).extension }
}

fun MessageData.isNotificationMentionsOnly(): Boolean {
    return notificationBehaviour == 2
}

fun MessageData.isNotificationSilent(): Boolean {
    // A message with isSilent set counts as silent whatever its notification behaviour is.
    return isSilent || notificationBehaviour == 1
}

/**
 * Null or blank text clears textSpans to null; otherwise spans are extracted from the strictly
 * formatted text and stored with their uri as a string.
 */
fun MessageData.fillTextSpans(formatter: SpannableFormatter) {
    if (!text.isNullOrBlank()) {
        val spannableString = text?.let {
            formatter.formatStrict(it).toString()
        }
        textSpans= SpanExtractor.extract(spannableString).map {
            MessageSpan(it.start, it.end, it.flags, it.uri.toString())
        }
    } else {
        textSpans = null
    }
}
