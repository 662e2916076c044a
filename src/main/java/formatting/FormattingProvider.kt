/*
 * Supplies the Dagger bindings for text formatting. Each provider method asks the Markwon
 * formatting plugin to initialize from the dependency builder, and falls back to a built-in
 * default when that yields null.
 */
package formatting

import app.di.module.MessagingPlugin
import com.yandex.messaging.formatting.SpanFormatterFactory
import com.yandex.messaging.formatting.StyleTransformer
import dagger.Provides

internal interface FormattingProvider {

    val formatting: StyleTransformer

    val formatterFactory: SpanFormatterFactory

    object FormattingModule {

        @Provides
        fun provideFormattingProvider(deps: MarkwonFormattingDependencies.Builder): FormattingProvider {
            // deps::build is passed as a function and not invoked here, so building the
            // dependencies is left to initialize.
            return MessagingPlugin.MarkwonFormattingPluginType.initialize(deps::build) as FormattingProvider?
                ?: DefaultFormattingProvider()
        }

        @Provides
        fun provideFormatting(deps: MarkwonFormattingDependencies.Builder): StyleTransformer {
            // This calls initialize a second time instead of reusing provideFormattingProvider. A
            // null result gives a freshly constructed StyleTransformer.
            val formattingProvider: FormattingProvider? =
                MessagingPlugin.MarkwonFormattingPluginType.initialize(deps::build) as FormattingProvider?
            return formattingProvider?.formatting ?: StyleTransformer()
        }
    }
}
