/*
 * Shows search results as chat and user rows in a RecyclerView, optionally preceded by one
 * contacts-permission header row. submitResult and setItems swap in a new SharingAdapterData
 * snapshot and refresh the whole list, while setPermissionState decides whether the header exists.
 * Every position lookup subtracts the header slot before indexing items, and row clicks and the
 * header button go to the listener.
 */
package sharing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.globalsearch.ChatSearchViewHolder
import app.globalsearch.GlobalSearchItemViewHolder
import app.globalsearch.SearchViewHolderFactory
import app.imageloader.ExperimentFlags
import app.search.SearchResults
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.userlist.ContactsPermissionViewHolder
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import experiments.ExperimentConfig
import javax.inject.Inject

class SearchResultsAdapter @Inject constructor(
    private val viewHolderFactory: SearchViewHolderFactory,
    private val experimentConfig: ExperimentConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a click happens rather than when a row is created, so it may be set or replaced
     * after rows exist; while it is null, clicks are dropped.
     */
    var listener: SearchResultsListener? = null
    private var permissionState: PermissionState? = null

    private var data: SharingAdapterData = SharingAdapterData()

    /**
     * The header shows only when the contacts request experiment is on and a known state is not
     * GRANTED; a null state hides it.
     */
    private fun hasPermissionHeader() =
        ExperimentFlags.isContactsRequestEnabled(experimentConfig) && permissionState != null && permissionState != PermissionState.GRANTED

    // Shifts past the contacts permission header when it is shown.
    private fun adjustPosition(position: Int): Int {
        // This is the same test as hasPermissionHeader, and the two must stay in sync. With the
        // header shown, position 3 reads items[2].
        val hasHeader = ExperimentFlags.isContactsRequestEnabled(experimentConfig) &&
                permissionState != null && permissionState != PermissionState.GRANTED
        return if (hasHeader) position - 1 else position
    }

    fun setPermissionState(state: PermissionState?) {
        val old = permissionState
        permissionState = state
        // A change in header presence shifts every row by one, so the whole list is refreshed; an
        // equal state causes no refresh.
        if (old != state) {
            notifyDataSetChanged()
        }
    }

    fun submitResult(result: SearchResults) {
        result.trace?.markSetInAdapter()
        // Local matches come first, then global ones, in one list.
        setItems(result.localUsersAndChats + result.globalUsersAndChats)
    }

    fun setItems(result: List<SearchItem>, showFullData: Boolean = true) {
        data = SharingAdapterData(showFullData, result)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 4 items with the header shown give 5 rows.
        return data.items.size + (if (hasPermissionHeader()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        if (hasPermissionHeader() && position == 0) return VIEW_TYPE_REQUEST_CONTACTS
        // Any item type other than a chat or a recent user throws.
        return when (val item = data.items[adjustPosition(position)]) {
            is SearchItem.ChatItem -> VIEW_TYPE_CHAT
            is SearchItem.RecentUserItem -> VIEW_TYPE_USER
            else -> throw IllegalArgumentException("Unsupported item $item")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The header is recognised by holder type rather than by position; with a null state it is
        // left unbound.
        if (viewHolder is ContactsPermissionViewHolder) {
            permissionState?.let { viewHolder.bind(it) }
            return
        }
        val item = data.items[adjustPosition(position)]
        // These casts hold because getItemViewType maps each item class to the view type that
        // created the holder.
        when (item) {
            is SearchItem.RecentUserItem -> (viewHolder as GlobalSearchItemViewHolder).bind(
                item,
                SubtitleInfoMode.OrganizationInfo,
                data.showFullData
            )
            is SearchItem.ChatItem -> (viewHolder as ChatSearchViewHolder).bind(item)
            else -> throw IllegalArgumentException("Unsupported item $item")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_CHAT -> viewHolderFactory.createChatViewHolder(viewGroup) { item ->
                listener?.onItemSelected(item)
            }
            VIEW_TYPE_USER -> viewHolderFactory.createUserInfoViewHolder(viewGroup) { item ->
                listener?.onItemSelected(item)
            }
            VIEW_TYPE_REQUEST_CONTACTS -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.msg_vh_user_list_request_contacts, viewGroup, false)
                ContactsPermissionViewHolder(view) { listener?.onRequestContacts() }
            }
            else -> throw IllegalArgumentException("Unsupported viewType $viewType")
        }
    }

    companion object {
        private const val VIEW_TYPE_CHAT = 0
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_REQUEST_CONTACTS = 2
    }

    interface SearchResultsListener {
        fun onRequestContacts()
        fun onItemSelected(item: SearchItem)
    }

    data class SharingAdapterData(
        val showFullData: Boolean = true,
        val items: List<SearchItem> = emptyList()
    )
}
