/*
 * Dagger providers for the Div library. One supplies a parsing environment that logs parse errors
 * at ERROR level. The other supplies a DivFactory whose create call builds a new
 * DivConfiguration.Builder.
 */
package di.factory

import app.div.DivFactory
import com.yandex.div.data.DivParsingEnvironment
import com.lanvivan.common.logger.Logger
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.images.DivImageLoader
import dagger.Provides
import javax.inject.Provider

interface DivModule {
    companion object Providers {
        @Provides
        fun provideErrorHandler(): DivParsingEnvironment = DivParsingEnvironment(::logParseError)

        @Provides
        fun provideDivDataProvider(
            divImageLoader: Provider<DivImageLoader>,
            divTypefaceProvider: Provider<DivTypefaceProvider>,
            dalroLioProvider: Provider<DivVariableController>,
        ): DivFactory = object : DivFactory {
            // The providers are resolved on each create call, not at injection, so each builder
            // gets whatever instances the bindings supply at that moment.
            override fun create(): DivConfiguration.Builder = DivConfiguration.Builder(divImageLoader.get())
                .typefaceProvider(divTypefaceProvider.get())
                .divVariableController(dalroLioProvider.get())
        }

        private fun logParseError(e: Exception) {
            Logger.log(Logger.Priority.ERROR, "div/environment/parseError", null, e)
        }
    }
}
