package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import java.io.Closeable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the messenger's backend configuration and tells subscribers about it: a new subscriber
 * hears the current configuration at once through [Listener.onConfigChanged].
 */
@Singleton
class BackendConfigController @Inject constructor() {

    interface Listener {
        /** The configuration in force when the listener subscribed. */
        fun onConfigChanged(config: BackendConfig)

        /** A configuration that replaced the one in force. */
        fun onConfigUpdated(config: BackendConfig)
    }

    private val listeners = LinkedHashSet<Listener>()

    @Volatile
    private var config: BackendConfig = BackendConfig.default()

    /** Closing the returned handle stops the notifications. */
    fun subscribe(listener: Listener): Closeable? {
        synchronized(listeners) { listeners.add(listener) }
        listener.onConfigChanged(config)
        return Closeable { synchronized(listeners) { listeners.remove(listener) } }
    }
}
