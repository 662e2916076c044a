/*
 * Receives loading start and stop and item clicks from a participant list; reacting to selection
 * changes is optional, since that callback does nothing unless overridden.
 */
package app.participants

import com.yandex.messaging.internal.entities.BusinessItem

interface GroupTitleDelegate {
    fun onLoadingStarted()
    fun onLoadingStopped()
    fun onItemClick(item: BusinessItem)

    fun onItemSelected(item: BusinessItem, selected: Boolean) {}
}
