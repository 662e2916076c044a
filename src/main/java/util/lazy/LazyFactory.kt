/*
 * Wraps an initializer in LazyValue for use as a read-only delegated property.
 */
package util.lazy

import kotlin.properties.ReadOnlyProperty

fun lazyProperty(init: () -> Any?): ReadOnlyProperty<Any?, Any?> = LazyValue(init)
