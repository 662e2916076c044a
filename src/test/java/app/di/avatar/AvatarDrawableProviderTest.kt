/*
 * Checks that requestImage with size 96 asks the request builder for width 96 and then height 96,
 * and for nothing else.
 */
package app.di.avatar

import com.yandex.images.ImageManager
import com.yandex.images.ImageRequestBuilder
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class AvatarDrawableProviderTest {

    @Test
    fun avatarSizeSetsTheRequestedWidthAndHeight() {
        val calls = mutableListOf<String>()
        // lateinit lets the proxy's handler return the builder itself, so every chained builder
        // call comes back to the same recorder.
        lateinit var builder: ImageRequestBuilder
        builder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageRequestBuilder::class.java)) { _, m, args ->
            calls += "${m.name}(${args?.joinToString()})"
            builder
        } as ImageRequestBuilder
        // Any ImageManager call other than load throws, so the provider is expected to call only
        // load.
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageManager::class.java)) { _, m, _ ->
            if (m.name == "load") builder else error("not asked: ${m.name}")
        } as ImageManager

        // The ImageManager reaches the provider only through this Lazy; the two nulls are passed
        // as they stand.
        AvatarDrawableProvider(null, null, Lazy { manager }).requestImage("https://a/b.png", 96)

        assertEquals(listOf("width(96)", "height(96)"), calls)
    }
}
