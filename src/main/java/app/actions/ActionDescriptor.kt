/*
 * Describes one action type: its class, an optional serializer registration, a handler factory and
 * parser extensions.
 */
package app.actions

import flex.engine.util.SerializerRegistration
import kotlin.reflect.KClass

class ActionDescriptor(
    val serializer: SerializerRegistration?,
    val klass: KClass<*>,
    val actionHandlerFactory: (() -> Any?),
    val parserExtensions: List<Any>
) {
    companion object
}
