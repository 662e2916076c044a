package com.yandex.messaging.formatting

import experiments.ExperimentConfig
import formatting.FormattingProvider

/**
 * Makes the formatters of message text: the provider's markdown formatter, with links made by the
 * span creator (tappable, opened through the intent handler).
 */
internal class MessageFormatter(
    private val spanCreator: SpanCreator,
    private val formattingProvider: FormattingProvider,
    private val experimentConfig: ExperimentConfig,
) {
    fun create(): SpannableFormatter = formattingProvider.formatterFactory.createWithProvider(spanCreator)
}
