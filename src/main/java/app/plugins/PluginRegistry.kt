package app.plugins

import android.app.Application

class PluginRegistry(private val application: Application) {

    /**
     * Nothing is ever added here, so the set stays empty.
     */
    private val plugins = LinkedHashSet<Any>()

    // Registration is a no-op; the plugin is not stored.
    fun addPlugin(plugin: Any): PluginRegistry {
        return this
    }

    // No-op.
    fun clear() {
    }
}
