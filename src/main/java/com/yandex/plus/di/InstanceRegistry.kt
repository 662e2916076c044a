package com.yandex.plus.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Components registered by instance id, so that a screen started with that id finds the one its
 * caller built. [notInitializedMessage] words the error for an id that was never registered.
 */
open class InstanceRegistry(private val notInitializedMessage: (String) -> String) {

    private val components = ConcurrentHashMap<String, Any>()

    fun register(instanceId: String, component: Any) {
        components[instanceId] = component
    }

    fun get(instanceId: String): Any =
        components[instanceId] ?: throw IllegalStateException(notInitializedMessage(instanceId))
}
