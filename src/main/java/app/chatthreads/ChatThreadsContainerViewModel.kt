/*
 * Holds the chats/threads container's screen state in a StateFlow and sends navigation events
 * through a buffered channel. The state starts on the arguments' target tab, with the tabs bar
 * shown and every badge at 0. A collector started in init replaces the chats tab's badge with each
 * unread count. Scroll steps, tab selection and showTabsBar change the bar's visibility.
 * clickCurrentTab and onFabClicked turn the current tab into one-shot events, which the UI
 * collects from events.
 */
package app.chatthreads

import analytics.NavigationSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messaging.chat.UnreadCountHandler
import com.lanvivan.core.ui.utils.UiText
import com.yandex.messaging.R
import com.yandex.messaging.ui.chatthreadscontainer.ChatThreadsContainerTabs
import experiments.ExperimentConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The chats/threads container's state (written from its callers ChatThreadsContainerFragment,
 * ChatThreadsContainerContent and its Dagger factory ViewModelFactoryProvider): the current tab,
 * the tabs with their unread badge, and whether the tabs bar shows.
 */
internal class ChatThreadsContainerViewModel(
    private val arguments: ChatThreadsContainerArguments,
    private val unreadCountHandler: UnreadCountHandler,
    private val experimentConfig: ExperimentConfig
) : ViewModel() {

    /**
     * type is the tab's badge count: 0 at the start, and for CHATS the latest unread count after
     * that.
     */
    class Tab(val tab: ChatThreadsContainerTabs, val type: Int) {
        fun label(): UiText = tab.tabToLabel()
    }

    data class State(
        val currentTab: ChatThreadsContainerTabs,
        val isTabsBarVisible: Boolean,
        val tabs: List<Tab>
    )

    /**
     * Builds one Tab for each enum value, in declaration order, each with a count of 0.
     */
    private val _state = MutableStateFlow(
        State(arguments.targetTab, true, ChatThreadsContainerTabs.values().map { Tab(it, 0) })
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * With BUFFERED capacity, trySend can queue events before anything collects them.
     * receiveAsFlow hands each event to a single collector only.
     */
    private val eventChannel = Channel<AddChatFolderUiState>(Channel.BUFFERED)
    val events: Flow<AddChatFolderUiState> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // The unread count is the badge of the chats tab.
            unreadCountHandler.observeUnreadCount().collect { count ->
                _state.update { state ->
                    state.copy(tabs = state.tabs.map {
                        // Tab is immutable, so the chats tab is rebuilt with the new count while
                        // the other tabs are kept as they are.
                        if (it.tab == ChatThreadsContainerTabs.CHATS) Tab(it.tab, count) else it
                    })
                }
            }
        }
    }

    /** A scroll step down hides the tabs bar, a step up shows it. */
    fun updateTabsBarVisibility(dy: Int) {
        // A dy of 0 changes nothing. For example, dy = 12 hides the bar and dy = -3 shows it.
        if (dy > 0) {
            _state.update { it.copy(isTabsBarVisible = false) }
        } else if (dy < 0) {
            showTabsBar()
        }
    }

    fun showTabsBar() {
        _state.update { it.copy(isTabsBarVisible = true) }
    }

    fun selectTab(tab: ChatThreadsContainerTabs) {
        setSelectedTab(tab)
    }

    fun setSelectedTab(tab: ChatThreadsContainerTabs) {
        // Selecting a tab always brings the bar back into view.
        _state.update { it.copy(currentTab = tab, isTabsBarVisible = true) }
    }

    /** Opens the current tab's screen. */
    fun clickCurrentTab() {
        val event = when (_state.value.currentTab) {
            ChatThreadsContainerTabs.CHATS ->
                AddChatFolderUiState.Content(arguments.createChatListScreen(NavigationSource.Chatlist))
            ChatThreadsContainerTabs.THREADS ->
                AddChatFolderUiState.Loading(arguments.createThreadListScreen(NavigationSource.ThreadList))
        }
        // trySend does not suspend, so a click handler can call this without a coroutine.
        eventChannel.trySend(event)
    }

    fun onFabClicked() {
        eventChannel.trySend(AddChatFolderUiState.Blocked(NavigationSource.Chatlist))
    }
}

internal fun ChatThreadsContainerTabs.tabToLabel(): UiText = when (this) {
    ChatThreadsContainerTabs.CHATS -> UiText.StringResource(R.string.chat_threads_container_chats)
    ChatThreadsContainerTabs.THREADS -> UiText.StringResource(R.string.chat_threadlist_title)
}

/**
 * toIndex and fromIndex map tabs by enum ordinal. fromIndex throws for an index out of range, such
 * as 2 with these two tabs.
 */
internal fun ChatThreadsContainerTabs.toIndex(): Int = ordinal

internal fun Int.fromIndex(): ChatThreadsContainerTabs = ChatThreadsContainerTabs.values()[this]
