/*
 * Bundles a scaffold class with its optional serializer registration and the factory for its
 * controller state.
 */
package app.scaffold

import app.playback.StateFactory
import flex.engine.util.SerializerRegistration
import kotlin.reflect.KClass

public class ScaffoldRegistration(
    public val descriptor: SerializerRegistration?,
    public val klass: KClass<*>,
    public val controllerFactory: StateFactory
) {

    public companion object
}
