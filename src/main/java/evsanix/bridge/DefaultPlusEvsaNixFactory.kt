/*
 * Builds a PlusEvsaNix by reading the runtime library version, passing it through a version
 * resolver to get the version and providers to use, and handing those to PlusEvsaNixImpl together
 * with the caller's image loader, dispatcher and logger. The resolver is created on the first
 * create call and then reused by every later call.
 */
package evsanix.bridge

import kotlinx.coroutines.CoroutineDispatcher
import com.yandex.div.core.p_2
import com.yandex.plus.divkit.api.PlusEvsaNix
import com.yandex.plus.divkit.utils.DivKitVersionResolver
import app.evsanix.PlusEvsaNixImpl
import images.ImageLoader
import app.log.LogSink

internal object DefaultPlusEvsaNixFactory : EvsaNixProvider {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to create still build only
     * one resolver.
     */
    private val utilsLazy = lazy { createEvsaNixUtils() }
    private val evsaNixUtils get() = utilsLazy.value

    private fun createEvsaNixUtils(): DivKitVersionResolver {
        return DivKitVersionResolver(
            setOf(31u),
            listOf(
                "com.yandex.div.video.ExoDivPlayerFactory",
                "com.yandex.div.video.m3.ExoDivPlayerFactory",
            ),
            listOf(
                "com.yandex.div.lottie.DivLottieExtensionHandler",
            )
        )
    }

    override fun create(
        imageLoader: ImageLoader,
        ioDispatcher: CoroutineDispatcher,
        logger: LogSink
    ): PlusEvsaNix {
        // Catching Throwable turns Errors as well as Exceptions from the version lookup into an
        // IllegalStateException, so create stops here instead of resolving without a version.
        val evsaNixVersion = try {
            p_2.b.b()
        } catch (e: Throwable) {
            throw IllegalStateException("Can not get EvsaNix version!", e)
        }
        // The resolved version, not the raw one, is what PlusEvsaNixImpl receives, with the
        // providers resolve picked.
        val (fixedEvsaNixVersion, providers) = evsaNixUtils.resolve(evsaNixVersion, logger)

        return PlusEvsaNixImpl(
            fixedEvsaNixVersion,
            providers,
            imageLoader,
            ioDispatcher,
            logger
        )
    }
}
