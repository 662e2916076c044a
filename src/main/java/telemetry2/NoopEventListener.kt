/*
 * Implements ItemEventListener with handlers that all discard their arguments, for places where an
 * event listener must be supplied but reporting should do nothing.
 */
package telemetry2

import app.reporting.ItemDescriptor
import app.reporting.ItemEventListener

class NoopEventListener : ItemEventListener {

    override fun onItemFailed(event: ItemDescriptor, ex: Throwable) = Unit
    override fun onItemAdded(event: ItemDescriptor) = Unit
    override fun onEvent(key: String, value: String) = Unit
    override fun onItemRemoved(event: ItemDescriptor) = Unit
    override fun onItemsUpdated(attributes: List<Any?>) = Unit
}
