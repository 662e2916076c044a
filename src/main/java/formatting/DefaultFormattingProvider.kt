package formatting

import com.yandex.messaging.formatting.SpanFormatterFactory
import com.yandex.messaging.formatting.StyleTransformer

/**
 * The formatting used when no formatting plugin is present: the plain style transformer and the
 * markdown formatters of FormatterFactoryImpl.
 */
internal class DefaultFormattingProvider : FormattingProvider {
    override val formatting: StyleTransformer = StyleTransformer()

    override val formatterFactory: SpanFormatterFactory = FormatterFactoryImpl()
}
