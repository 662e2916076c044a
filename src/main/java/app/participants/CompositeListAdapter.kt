/*
 * Chains several participant list controllers into one composite adapter and forwards each
 * lifecycle or data call to every controller that is present.
 */
package app.participants

import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.internal.ChatInfo
import app.list.CompositeAdapter

abstract class CompositeListAdapter(vararg adapters: ParticipantsListController?) :
    CompositeAdapter() {

    private val adapters = adapters

    /**
     * Null controllers are skipped here and in each forwarding method, so the composite holds only
     * the supplied ones, in argument order.
     */
    init {
        adapters.forEach {
            if (it != null) {
                addAdapter(it)
            }
        }
    }

    fun onDestroy() {
        adapters.forEach { it?.reset() }
    }

    fun onUpdate(chatInfo: ChatInfo?, userGuids: Set<String>?) {
        adapters.forEach { it?.updateItems(chatInfo, userGuids) }
    }

    fun onStatusChanged(status: UserItemInfoStatus) {
        adapters.forEach { it?.setSubtitleMode(status) }
    }

    fun onStart() {
        adapters.forEach { it?.startLoading() }
    }

    fun onStop() {
        adapters.forEach { it?.stopLoading() }
    }
}
