/*
 * Defines a plugin contract and companion extensions that register it on a component and look it
 * up. install builds the plugin through PlaqueFactory with the caller's dependencies, then stores
 * it only if none is registered yet. getPlugin must run after install, otherwise it throws. Both
 * steps lock on the component.
 */
package app.plaque3

import app.plaque4.PlusPlaqueExternalContext
import component.ComponentImpl
import component.OutMessageCompanion
import component.Plugin
import plaque.PlaqueFactory

interface WebViewPlugin : Plugin {

    companion object PluginHelper {
        fun OutMessageCompanion.getPlugin(): WebViewPlugin {
            // The cast throws if the companion is not a ComponentImpl.
            val component = this as ComponentImpl
            val plugin = synchronized(component) { component.findPlugin(WebViewPlugin::class.java) }
                ?: error("Plugin ${WebViewPlugin::class.java} is absent! You must install plugin before using it!")
            return plugin as WebViewPlugin
        }

        fun OutMessageCompanion.install(
            optionalDependencies: Scope.() -> Unit = {}
        ): OutMessageCompanion {
            // The plugin is built before taking the lock, so a repeated install still builds one
            // and then discards it.
            val plugin = PlaqueFactory(this).apply(optionalDependencies).createPlaque()
            val component = this as ComponentImpl
            // Keeps an already installed plugin
            synchronized(component) {
                if (component.findPlugin(WebViewPlugin::class.java) == null) {
                    component.putPlugin(WebViewPlugin::class.java, plugin)
                }
            }
            return this
        }
    }
    interface Scope {

    }

    fun setHandler(middleware: PlusPlaqueExternalContext)

    fun install(optionalDependencies: (PlaqueFactory) -> Unit): PlaqueHost

    suspend fun fetchState(): Any?
}
