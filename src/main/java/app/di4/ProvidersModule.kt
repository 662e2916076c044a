/*
 * Binds DivKit dependencies into the singleton Hilt component: a Coil-backed image loader, a
 * typeface provider, a configuration builder and a variable controller filled with environment
 * parameters. None of the providers is scoped, so each injection point gets a fresh object built
 * from the application context.
 */
package app.di4

import android.content.Context
import app.display.buildEnvironmentParams
import com.yandex.div.core.DivConfiguration
import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.core.font.DivTypefaceProvider
import com.yandex.div.core.images.DivImageLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import font.TypefaceProvider
import image.coil.CoilImageLoader

@InstallIn(SingletonComponent::class)
@Module
object ProvidersModule {

    /**
     * Dagger supplies imageLoader from provideImageLoader, and the provided type is the
     * DivConfiguration.Builder itself, not a built configuration.
     */
    @Provides
    fun provideDivConfiguration(
        imageLoader: DivImageLoader
    ) = DivConfiguration.Builder(
        imageLoader
    )

    @Provides
    fun provideImageLoader(@ApplicationContext context: Context): DivImageLoader = CoilImageLoader(context)

    @Provides
    fun provideFontProvider(@ApplicationContext context: Context): DivTypefaceProvider = TypefaceProvider(context)

    /**
     * Every environment parameter is registered on one fresh DivVariableController per provision.
     */
    @Provides
    fun provideFontRegistry(@ApplicationContext context: Context): DivVariableController {
        val variable = DivVariableController()
        // The parameter list is turned into an array so it can be spread into the vararg of
        // declare.
        variable.declare(
            *buildEnvironmentParams(context)
                .toTypedArray()
        )
        return variable
    }
}
