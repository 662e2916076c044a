package app.di4

import android.content.Context
import app.display.buildEnvironmentParams
import com.yandex.div.core.font.a_2
import com.yandex.div.core.j_2
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import font.TypefaceProvider
import image.coil.CoilImageLoader
import imageloader.DivImageLoader
import variables.DivVariables

@InstallIn(SingletonComponent::class)
@Module
object ProvidersModule {

    @Provides
    fun provideDivConfiguration(
        imageLoader: DivImageLoader
    ) = j_2.b_2(
        imageLoader
    )

    /**
     * Coil backs the image loader that the configuration provider receives.
     */
    @Provides
    fun provideImageLoader(@ApplicationContext context: Context): DivImageLoader = CoilImageLoader(context)

    @Provides
    fun provideFontProvider(@ApplicationContext context: Context): a_2 = TypefaceProvider(context)

    /**
     * Every environment parameter is registered on one fresh DivVariables per provision.
     */
    @Provides
    fun provideFontRegistry(@ApplicationContext context: Context): DivVariables {
        val variable = DivVariables()
        variable.register(
            *buildEnvironmentParams(context)
                .toTypedArray()
        )
        return variable
    }
}
