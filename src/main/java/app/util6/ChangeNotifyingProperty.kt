/*
 * Stores the delegated value as nullable, where null means unset, and reports each set or clear to
 * afterChange with the old and new values.
 */
package app.util6

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Similar to `Delegates.observable`, but must be set before it is read and can be cleared.
 */

class ChangeNotifyingProperty<T: Any>(
  private val afterChange: (oldValue: T?, value: T?) -> Unit
): ReadWriteProperty<Any?, T> {

  private var value: T? = null

  fun hasValue() =
    value != null

  fun clearValue() {
    // Clearing an unset property skips the callback, so a clear never reports null to null.
    if (hasValue()) {
      val oldValue = value
      value = null
      afterChange(oldValue, null)
    }
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>) =
    value
      ?: error("Property ${property.name} should be initialized before get.")

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    val oldValue = this.value
    this.value = value
    this.afterChange(oldValue, value)
  }
}
