/*
 * An unscoped Dagger binding that builds a new ImageCompressorImpl for each ImageCompressor
 * request.
 */
package up

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
object ImageCompressorModule {
    @Provides
    fun provideImageCompressor(context: Context): ImageCompressor {
        return ImageCompressorImpl(context)
    }
}
