/*
 * Hands out a new SpannableMarkdownFormatter on every call, built either with no arguments or,
 * through createWithProvider, with the caller's UriSpanProvider passed to its constructor.
 */
package formatting

import com.yandex.messaging.formatting.SpanFormatterFactory
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.formatting.SpannableMarkdownFormatter
import com.yandex.messaging.formatting.UriSpanProvider

internal class FormatterFactoryImpl : SpanFormatterFactory {
    override fun create(): SpannableFormatter {
        return SpannableMarkdownFormatter()
    }

    override fun createWithProvider(spanCreator: UriSpanProvider): SpannableFormatter {
        return SpannableMarkdownFormatter(spanCreator)
    }
}
