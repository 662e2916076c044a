package dispatchers

import android.os.HandlerThread
import android.os.Looper

typealias DispatchersProvider = app.factories.CoroutineDispatchers

/**
 * The dispatchers a library uses when its host gives none: the main looper, and one background
 * looper of its own.
 */
object DefaultDispatchersProvider {

    private val defaultProvider: DispatchersProvider by lazy {
        val background = HandlerThread("sdk-background").apply { start() }
        DispatchersProvider(Looper.getMainLooper(), background.looper)
    }

    @JvmStatic
    fun getDefault(): DispatchersProvider = defaultProvider
}
