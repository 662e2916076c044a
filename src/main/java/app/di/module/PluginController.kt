package app.di.module

import javax.inject.Inject

/**
 * PluginController checks and initializes optional plugins.
 */
class PluginController @Inject constructor() {
    /**
     * Checks if the plugin class is available (using reflection).
     *
     * @param plugin The plugin to check availability for
     * @return true if the plugin is available, false otherwise
     */
    fun checkAvailability(plugin: MessagingPlugin): Boolean = plugin.isAvailable()

    /**
     * Initializes the plugin. Returns null if plugin is not found or initialization fails.
     *
     * @param plugin The plugin to initialize
     * @param dependencies Provides the dependencies of the plugin
     * @return null if the plugin is not found or initialization fails
     */
    fun initializePlugin(plugin: MessagingPlugin, dependencies: () -> Any?): Any? =
        plugin.initialize(dependencies)
}
