/*
 * Runtime exception naming the failing property and carrying the underlying cause.
 */
package app.support

import kotlin.reflect.KProperty

internal class ViewBindingException(property: KProperty<*>, cause: Throwable): RuntimeException("Invalid view binding (see cause) for $property", cause)
