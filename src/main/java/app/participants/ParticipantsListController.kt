/*
 * Builds a participant list as one composite adapter: a header, the user list, and, outside
 * corporate mode, a loading row placed last. Loading starts when the loading row is attached, or
 * directly in startLoading for corporate lists, which have no loading row. Both paths use the
 * binder's attachListener. The binder then calls back with onItemsChanged for new rows or
 * onRefresh for the end of loading. The currentLoading handle prevents a second attach while one
 * is pending, and the finished flag stops corporate lists from loading again after onRefresh.
 */
package app.participants

import android.content.Context
import android.util.Range
import android.view.View
import app.fonts2.FontProvider
import app.ui.util.CloseableDelegate
import app.factories.ScopeProvider
import app.list.CompositeAdapter
import java.io.Closeable as Disposable
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.chatinfo.participants.button.AddParticipantButton2 as AddParticipantButtonBehaviour
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListListener
import com.yandex.messaging.ui.userlist.UserListViewComponent

class ParticipantsListController(
    userListComponentBuilder: UserListViewComponent.UserListViewComponentBuilder,
    headerType: Int,
    viewTypeGenerator: Counter,
    private val manager: ChatListBinder,
    coroutineScopes: ScopeProvider,
    buttonBehaviour: AddParticipantButtonBehaviour,
    private val typefaceProvider: FontProvider,
    private val groupWithTitleDelegate: GroupTitleDelegate,
    private val userListConfiguration: UserListConfiguration,
    permissionRequester: PermissionRequester? = null,
    private val corporate: Boolean = false,
) : CompositeAdapter(),
    ChatListBinder.ChatListListener,
    SingleItemAdapter.AttachCallback {

    /**
     * Holds the handle returned by detachListener; startLoading fills it only while it is null,
     * and reset clears it.
     */
    private var disposable: Disposable? by CloseableDelegate()
    /**
     * Non-null while an attachListener request is outstanding; it is cleared by stopLoading,
     * onItemsChanged and onRefresh so that the next attach can happen.
     */
    private var currentLoading: Disposable? by CloseableDelegate()
    /**
     * Lower bound of the header's content view-type range.
     */
    private val startPosition = userListConfiguration.itemViewTypeOffset

    /**
     * Clicks and selection changes go to the delegate; context actions open the given URL.
     */
    private val adapter = userListComponentBuilder.configuration(userListConfiguration).listener(object : UserListListener {
        override fun onItemClick(item: BusinessItem) {
            groupWithTitleDelegate.onItemClick(item)
        }

        override fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
            groupWithTitleDelegate.onItemSelected(item, isSelected)
        }

        override fun onContextAction(context: Context, url: String) {
            IntentUtils.openUrl(context, url)
        }
    }).permissionRequester(permissionRequester).build().userListAdapter()

    // The header reserves a block of 100 view types starting at the configured offset.
    private val headerAdapter = ParticipantButtonAdapter(
        viewType = viewTypeGenerator.advance(),
        contentViewTypeRange = Range.create(
            startPosition,
            startPosition + 100
        ),
        titleRes = headerType,
        coroutineScopes = coroutineScopes,
        buttonBehaviour = buttonBehaviour,
        typefaceProvider = typefaceProvider
    )

    /**
     * Binding this row calls onAttached, which triggers the next load; corporate lists use a
     * hidden holder factory and never add this adapter.
     */
    private val loadingAdapter = SingleItemAdapter(
        viewType = viewTypeGenerator.advance(),
        viewHolderFactory = if (corporate) HiddenViewHolderFactory else AnalyticsInitializer,
        attachCallback = this
    )

    /**
     * Set once by onRefresh; after that, corporate startLoading no longer attaches.
     */
    private var finished: Boolean = false

    /**
     * Adapters are added in this order, so the loading row comes after every user item.
     */
    init {
        addAdapter(headerAdapter)
        addAdapter(adapter)

        if (!corporate) {
            addAdapter(loadingAdapter)
        }

        // Corporate headers stay hidden until onItemsChanged delivers a non-empty list.
        if (corporate) {
            headerAdapter.setVisible(View.GONE)
        }
    }

    fun startLoading() {
        if (disposable == null) {
            disposable = manager.detachListener(this)
        }
        groupWithTitleDelegate.onLoadingStarted()

        // With no loading row to trigger onAttached, corporate lists attach here, unless a request
        // is already pending or onRefresh has already run.
        if (corporate && currentLoading == null && !finished) {
            currentLoading = manager.attachListener(this)
        }
    }

    fun stopLoading() {
        groupWithTitleDelegate.onLoadingStopped()
        // Dropping the handle lets a later startLoading or onAttached attach again.
        currentLoading = null
    }

    fun reset() {
        disposable = null
        headerAdapter.release()
    }

    fun updateItems(chatInfo: ChatInfo?, uuids: Set<String>?) {
        adapter.chatConfig = chatInfo
        adapter.setHighlightedUuids(uuids)
        // Rebinds every current row, for example positions 0 to 4 when the list holds 5 items, so
        // they show the new chat config and highlights.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Email maps to Email, and Corporate maps to the configured preferred mode or Status if none
     * is set. Every other status maps to Status, and all rows are then rebound.
     */
    fun setSubtitleMode(status: UserItemInfoStatus) {
        adapter.subtitleInfoMode = (
            when (status) {
                UserItemInfoStatus.Email -> SubtitleInfoMode.Email
                UserItemInfoStatus.Corporate -> {
                    userListConfiguration.preferredSubtitleInfoMode ?: SubtitleInfoMode.Status
                }
                else -> SubtitleInfoMode.Status
            }
        )

        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    /**
     * Called when the loading row is bound; it attaches only if no request is pending.
     */
    override fun onAttached() {
        if (currentLoading == null) {
            currentLoading = manager.attachListener(this)
        }
    }

    /**
     * The callback is cleared before the row is removed so that the removed row cannot trigger
     * another attach.
     */
    override fun onRefresh() {
        currentLoading = null
        finished = true
        loadingAdapter.clearAttachCallback()
        removeAdapter(loadingAdapter)
    }

    /**
     * Every element must be a BusinessItem, or the cast below throws. The list replaces the
     * adapter's items, and an empty list also hides a corporate header.
     */
    override fun onItemsChanged(participants: MutableList<Any?>) {
        if (corporate) {
            headerAdapter.setVisible(if (participants.isEmpty()) View.GONE else View.VISIBLE)
        }
        currentLoading = null

        val contentItems = participants.map {
            UserListAdapter.ContentItem.create(it as BusinessItem)
        }
        adapter.setItems(contentItems)
    }
}
