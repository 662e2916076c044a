/*
 * Registry of components keyed by class name. register stores or replaces the entry for that exact
 * class and returns the dispatcher for chaining. A lookup falls back to any stored component that
 * is an instance of the requested type.
 */
package app.di2

import app.di2.InstanceChecker.isInstanceOf

class DefaultComponentDispatcher : ComponentManager {
    private val components = mutableMapOf<String, Any>()

    override fun <T : Any> register(clazz: Class<T>, component: T): DefaultComponentDispatcher {
        components[clazz.name] = component
        return this
    }

    override fun <T : Any> get(clazz: Class<T>): T =
        getComponent(clazz) ?: throw IllegalArgumentException("No component for class \"${clazz.simpleName}\" was found")

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getComponent(clazz: Class<T>): T? {
        val component = components.getOrElse(clazz.name) {
            // mutableMapOf keeps insertion order, so when several components match, the earliest
            // registered one is returned.
            components.values.find { isInstanceOf(it, clazz) }
        }
        return if (isInstanceOf(component, clazz)) component as T else null
    }
}
