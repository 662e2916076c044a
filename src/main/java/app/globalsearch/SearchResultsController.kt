/*
 * Stacks the search sections into one concatenated list. The suggestions carousel comes first,
 * then recents, local chats, global chats, messages and invites. The controller stores no results
 * itself; each setter forwards its list to the adapter for that section. Recents can also be shown
 * or hidden independently of their contents.
 */
package app.globalsearch

import com.yandex.alicekit.core.views.ConcatenatedAdapter
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.globalsearch.recycler.GlobalResultsAdapter
import com.yandex.messaging.ui.globalsearch.recycler.GlobalSearchBaseAdapter
import com.yandex.messaging.ui.globalsearch.recycler.GlobalSearchRecentAdapter
import com.yandex.messaging.ui.globalsearch.recycler.InviteGroupAdapter
import com.yandex.messaging.ui.globalsearch.recycler.LocalResultsAdapter
import com.yandex.messaging.ui.globalsearch.recycler.MessageResultsAdapter
import javax.inject.Inject

class SearchResultsController @Inject constructor(
    private val localChatsAdapter: LocalResultsAdapter,
    private val globalChatsAdapter: GlobalResultsAdapter,
    private val messagesAdapter: MessageResultsAdapter,
    private val suggestionsAdapter: SuggestionsAdapter,
    private val recentsAdapter: GlobalSearchRecentAdapter,
    private val inviteAdapter: InviteGroupAdapter
) : ConcatenatedAdapter() {

    /**
     * The order of this list sets the display order of the sections after suggestions. The
     * suggestions adapter is not a GlobalSearchBaseAdapter, so it is added separately.
     */
    private val adapters = listOf<GlobalSearchBaseAdapter>(
        recentsAdapter,
        localChatsAdapter,
        globalChatsAdapter,
        messagesAdapter,
        inviteAdapter
    )

    init {
        // Added before the others so the carousel sits above all result sections.
        addAdapter(suggestionsAdapter)
        adapters.forEach { addAdapter(it) }
    }

    fun hideRecents() {
        // Only toggles visibility through setVisible; the contents still come from setRecents.
        recentsAdapter.setVisible(false)
    }

    fun showRecents() {
        recentsAdapter.setVisible(true)
    }

    fun setSuggestions(guids: Array<String>) {
        // Goes straight to the carousel adapter, which ignores arrays whose contents match the
        // current ones.
        suggestionsAdapter.setGuids(guids)
    }

    fun setGlobalChats(results: List<SearchItem>) {
        globalChatsAdapter.updateResults(results)
    }

    fun setInvites(results: List<SearchItem>) {
        inviteAdapter.updateResults(results)
    }

    fun setLocalChats(results: List<SearchItem>) {
        localChatsAdapter.updateResults(results)
    }

    fun setMessages(results: List<SearchItem>) {
        messagesAdapter.updateResults(results)
    }

    fun setRecents(results: List<SearchItem>) {
        recentsAdapter.updateResults(results)
    }
}
