package di.factory

import app.div.DivFactory
import app.util.DivParsingEnvironment
import com.lanvivan.common.logger.Logger
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.font.DivTypefaceProvider
import dagger.Provides
import images.DivImageLoader
import javax.inject.Provider
import variables.DivVariables

interface DivModule {
    companion object Providers {
        @Provides
        fun provideErrorHandler(): DivParsingEnvironment = DivParsingEnvironment(::logParseError)

        /**
         * Each provider is resolved only when create() runs, so every builder gets instances
         * fetched at that moment.
         */
        @Provides
        fun provideDivDataProvider(
            divImageLoader: Provider<DivImageLoader>,
            divTypefaceProvider: Provider<DivTypefaceProvider>,
            dalroLioProvider: Provider<DivVariables>,
        ): DivFactory = object : DivFactory {
            // Returns a fresh builder on each call so callers can add their own settings.
            override fun create(): DivConfiguration.Builder = DivConfiguration.Builder(divImageLoader.get())
                .typefaceProvider(divTypefaceProvider.get())
                .divVariableController(dalroLioProvider.get())
        }

        /**
         * Parse errors are logged and not rethrown.
         */
        private fun logParseError(e: Exception) {
            Logger.log(Logger.Priority.ERROR, "div/environment/parseError", null, e)
        }
    }
}
