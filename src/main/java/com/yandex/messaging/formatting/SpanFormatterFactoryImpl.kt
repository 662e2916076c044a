package com.yandex.messaging.formatting

import experiments.ExperimentConfig
import formatting.FormattingProvider

/**
 * The formatter factory of the current formatting provider (a formatting plugin's, or the default
 * markdown one).
 */
internal class SpanFormatterFactoryImpl(
    private val formattingProvider: FormattingProvider,
    private val experimentConfig: ExperimentConfig,
) : SpanFormatterFactory {

    override fun create(): SpannableFormatter = formattingProvider.formatterFactory.create()

    override fun createWithProvider(uriSpanProvider: UriSpanProvider): SpannableFormatter =
        formattingProvider.formatterFactory.createWithProvider(uriSpanProvider)
}
