/*
 * Supplies a StoriesConfig whose image manager is put together from a shared bitmap LRU cache, an
 * authority provider, a context-based image source and a decoder, all tied to the given Android
 * context.
 */
package app.attachments2

import android.content.Context
import com.yandex.images.ContextImageSource
import com.yandex.images.DefaultAuthorityProvider
import com.yandex.images.ImageCacheImpl
import com.yandex.images.ImageDecoder
import com.yandex.images.ImageManager
import com.yandex.images.ImageManagers
import com.yandex.images.SharedBitmapLruCache

class ImageLoaderImpl(
    private val context: Context,
) : StoriesConfig {

    /**
     * A getter with no backing field, so every read builds a fresh provider, cache and manager;
     * callers that want one instance have to keep the returned value.
     */
    override val imageManager: ImageManager
        get() {
            // The same authority provider is shared by the cache and the manager.
            val authorityProvider = DefaultAuthorityProvider()
            val imageCache = ImageCacheImpl(
                context,
                authorityProvider,
                SharedBitmapLruCache(),
                null
            )
            // The image source gets the application context rather than the passed one, and the
            // built result is read with get() and cast to ImageManager.
            return ImageManagers.create(
                context,
                imageCache
            ).setAuthorityProvider(
                authorityProvider
            ).addImageSource(
                ContextImageSource(context.applicationContext)
            ).addImageDecoder(
                ImageDecoder()
            ).build().get() as ImageManager
        }
}
