/*
 * Builds the chat list screen as a horizontal pager of folder pages: a main page first, then
 * custom folders ordered by sort order, kept in step with the current-folder manager in both
 * directions. Selecting a page writes that folder into the manager, and a combined flow of folders
 * and the current folder key rebuilds the adapter list and moves the pager to the matching index.
 * An authorization subscription held in authJob either opens fullscreen auth or starts the initial
 * login, then closes itself once the state is settled. Helpers reach the visible page through the
 * pager's inner RecyclerView and the holder at the current position.
 */
package chatlist

import analytics.NavigationSource
import app.auth.ui.AuthFullscreenArguments
import app.bricks.BaseBrick
import app.chat.admins.observeUnit
import app.chatthreads.ChatThreadsContainerScrollListener
import app.chatthreads.ResultCallback
import app.config.parsing.RemoteFlagExperiment
import subscriptions.Subscription
import app.fab.FabScrollListener
import app.factories.closeOnScopeCancel
import app.folders4.ChatListItem2
import app.folders4.CustomFolderKey
import app.folders4.CustomFolderManager
import app.folders4.FoldersUseCase
import app.folders4.MainFolderKey
import app.imageloader.isCreateChatRestrictionEnabled
import app.imageloader.isLimitedPassportSupported
import app.messaging.ui.VeltevanController.VeltevanUiComponent
import app.navigation3.Router
import app.organizations.OrganizationRightsInteractor
import app.startup.StartupTimings
import calls.ui.CallIndicationBrick
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.auth.AuthorizationStateListener
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.isolated.hasChatConfig
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.chatlist.toolbar.ChatListToolbarBrick
import discovery.ChannelDiscoveryTracker
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject

class ChatListFoldersBrick @Inject internal constructor(
    private val chatListUi: ChatListView,
    chatListToolbarBrick: ChatListToolbarBrick,
    callIndicationBrick: CallIndicationBrick,
    private val channelsDiscoveryLogger: ChannelDiscoveryTracker,
    private val chatListReporter: ChatListAnalytics,
    private val authorizationObservable: AuthorizationObservable,
    private val registrationController: RegistrationController,
    private val arguments: ChatInfoRouteParams,
    private val viewShownLogger: ViewShownLogger,
    private val messagingConfiguration: MessagingConfiguration,
    private val chatCreateAuthProcessor: PassportAuthBrick,
    private val chatListInitialAuthProcessor: InitialLoginBrick,
    private val router: Router,
    private val experimentConfig: ExperimentConfig,
    private val veltevanUi: VeltevanUiComponent,
    private val currentFolderController: CustomFolderManager,
    private val features: ChatFeatures,
    private val getFoldersUseCase: FoldersUseCase,
    private val chatListFolderPagesAdapter: ChatListAdapter,
    private val fragment: ChatListSlot,
    private val teleMessengerFeatureToggle: RemoteFlagExperiment,
    private val organizationRightsInteractor: OrganizationRightsInteractor
) : BaseBrick() {
    /**
     * Live auth subscription; non-null only between subscribing in onCreate and a settled auth
     * state or onDestroy, and closed before any replacement so two listeners never run at once.
     */
    private var authJob: Subscription? = null
    /**
     * Keeps the initial login flow from starting more than once per brick; it is set to true even
     * when organizations are disabled and nothing was started.
     */
    private var chatListLoaded = false

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The callback can fire before submitList has delivered items, so positions outside
            // the current list are ignored instead of throwing.
            if (position < chatListFolderPagesAdapter.getItems().size) {
                when (val item = chatListFolderPagesAdapter.getItems()[position]) {
                    is MainFolderKey -> {
                        // The main page has no folder id, so it clears the manager's selection
                        // rather than setting a folder.
                        currentFolderController.reset()
                    }
                    is CustomFolderKey -> {
                        currentFolderController.setCurrentFolder(item.folderId, item.organizationId)
                    }
                }
            }
        }
    }

    init {
        chatListUi.viewPager.adapter = chatListFolderPagesAdapter
        chatListUi.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // With the toggle on, the create-chat button is not hidden or shown by page scrolling.
        if (!teleMessengerFeatureToggle.isEnabled()) {
            chatListFolderPagesAdapter.addListener(FabScrollListener(chatListUi.createChatFab, 0))
        }
        chatListUi.createChatFab.setOnClickListener {
            // The returned auth process is tied to brickScope, so it is closed when the brick's
            // scope is cancelled.
            chatCreateAuthProcessor.startAuthProcess().closeOnScopeCancel(brickScope)
        }
        chatListUi.toolbarSlot.insert(chatListToolbarBrick)
        chatListUi.callIndicationSlot.insert(callIndicationBrick)
        if (!teleMessengerFeatureToggle.isEnabled()) {
            veltevanUi.getMeetingBrick()?.let {
                chatListUi.meetingIndicationSlot.insert(it)
            }
        }
        registerFolderPagesCallback()
    }

    override val ui: ChatListView
        get() = chatListUi

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView at child 0; when that view or the
     * holder at the current position is missing, or the holder is not a BaseChatListBrick, an
     * empty list is returned.
     */
    private fun getCurrentPageChats() =
        (chatListUi.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(chatListUi.viewPager.currentItem)
            .let { (it as? BaseChatListBrick)?.getItems() } ?: emptyList()

    /**
     * Uses the same holder lookup as getCurrentPageChats and calls restoreLayoutState on the
     * visible page; it does nothing if no page is bound yet.
     */
    private fun pauseCurrentPage() {
        (chatListUi.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(chatListUi.viewPager.currentItem)
            .let { (it as? BaseChatListBrick)?.restoreLayoutState() }
    }

    private fun saveCurrentPageState() {
        (chatListUi.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(chatListUi.viewPager.currentItem)
            .let { (it as? BaseChatListBrick)?.saveLayoutState() }
    }

    /**
     * Adds the scroll listener only when the hosting parent fragment implements ResultCallback;
     * otherwise no listener is added.
     */
    private fun registerFolderPagesCallback() {
        (fragment.parentFragment as? ResultCallback)?.let { callback ->
            val scrollListener = ChatThreadsContainerScrollListener(callback)
            chatListFolderPagesAdapter.addListener(scrollListener)
        }
    }

    private fun bindBannerVisibility() {
        // The button is hidden outright unless the toggle is off, there is no chat config and
        // organizations are enabled; in that case its visibility follows the rights flow, but only
        // when the create-chat restriction experiment is on, and is otherwise left unchanged.
        if (!teleMessengerFeatureToggle.isEnabled() && !messagingConfiguration.hasChatConfig && features.isOrganizationsEnabled()) {
            organizationRightsInteractor.observeUnit()
                .onEach { canReadAllMessages ->
                    if (experimentConfig.isCreateChatRestrictionEnabled()) chatListUi.createChatFab.isVisible = canReadAllMessages
                }
                .launchIn(brickScope)
        } else {
            chatListUi.createChatFab.isVisible = false
        }
    }

    /**
     * Scrolls the visible folder page to the top, using the same holder lookup as the other page
     * helpers.
     */
    fun setCurrentPageActive() {
        (chatListUi.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(chatListUi.viewPager.currentItem)
            .let { (it as? BaseChatListBrick)?.scrollToTop(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen-ready timing is marked before super.onCreate runs.
        StartupTimings.markActivityScreenReady()
        super.onCreate(savedInstanceState)

        chatListUi.viewPager.registerOnPageChangeCallback(pageChangeListener)
        pauseCurrentPage()
        chatListReporter.reportOpened(arguments)
        viewShownLogger.logShown(chatListUi.root, "chatlist")

        // Closing first means a repeated onCreate replaces the old subscription instead of adding
        // a second one.
        authJob?.close()
        authJob = authorizationObservable.subscribe(AuthStateListener())

        bindBannerVisibility()

        // combine re-emits when either the folder list or the current folder key changes, so both
        // a folder edit and a selection change rebuild the pages.
        combine(getFoldersUseCase.observeUnit(), currentFolderController.observeCurrentFolderKey()) { folders, currentFolderKey ->
            val customFolders = folders.customFolders.sortedWith(FolderOrderComparator())
            val allFolderKeys: List<ChatListItem2> = buildList {
                add(MainFolderKey.INSTANCE)
                addAll(
                    customFolders.map {
                        CustomFolderKey(
                            folderId = it.folderId,
                            organizationId = it.organizationId
                        )
                    }
                )
            }

            // indexOf returns -1 when the current key matches no page, for instance after its
            // folder disappears; the range check below then leaves the pager where it is. In the
            // example above, a current key for the sortOrder-2 folder gives index 2.
            val selectedFolderIndex = allFolderKeys.indexOf(currentFolderKey)
            // The callback runs after the adapter applies the new list, so the target index
            // already exists when the pager is moved.
            chatListFolderPagesAdapter.submitList(allFolderKeys) {
                if (selectedFolderIndex in allFolderKeys.indices && selectedFolderIndex != chatListUi.viewPager.currentItem) {
                    // Posting defers the jump until the pager has handled the list update; passing
                    // false switches pages without a smooth scroll.
                    chatListUi.viewPager.post {
                        chatListUi.viewPager.setCurrentItem(selectedFolderIndex, false)
                    }
                }
            }
        }.launchIn(brickScope)

        registrationController.start()
        // The auth processor's scope is closed together with brickScope.
        chatCreateAuthProcessor.authScope.closeOnScopeCancel(brickScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The visible page's layout is saved after the base class has written its own state.
        saveCurrentPageState()
    }

    override fun onDestroy() {
        super.onDestroy()
        authJob?.close()
        authJob = null
        // The listener is removed here, mirroring its registration in onCreate, so a
        // re-created view does not stack duplicate listeners.
        chatListUi.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        channelsDiscoveryLogger.reportChatListClosed()
        // The chats of the page visible at close are reported, or an empty list when no page can
        // be found.
        chatListReporter.reportClosed(getCurrentPageChats())
    }

    private inner class AuthStateListener : AuthorizationStateListener() {
        override fun onAuthStateChanged(state: AuthorizationObservable.AuthState) {
            when {
                // A full passport login settles auth, so the subscription is dropped.
                state == AuthorizationObservable.AuthState.AuthorizedPassport -> {
                    authJob?.close()
                    authJob = null
                }
                // A limited passport counts as settled only while the limited-passport experiment
                // is on; otherwise it falls through to the else branch.
                state == AuthorizationObservable.AuthState.LimitedPassport && experimentConfig.isLimitedPassportSupported() -> {
                    authJob?.close()
                    authJob = null
                }
                // Transitional states keep the subscription open and wait for a final state.
                state == AuthorizationObservable.AuthState.Syncing || state == AuthorizationObservable.AuthState.Upgrading -> Unit
                else -> {
                    // When limited users are not allowed, any other state routes to fullscreen
                    // auth and keeps listening, so later states are still handled.
                    if (!messagingConfiguration.areLimitedUsersAllowed) {
                        router.openAuthFullscreen(
                            AuthFullscreenArguments(NavigationSource.Chatlist, MessagingAction.OpenChatList)
                        )
                    } else {
                        if (!chatListLoaded) {
                            if (features.isOrganizationsEnabled()) chatListInitialAuthProcessor.start().closeOnScopeCancel(brickScope)
                            chatListLoaded = true
                        }
                        authJob?.close()
                        authJob = null
                    }
                }
            }
        }
    }

    /**
     * Orders custom folders by ascending sortOrder; ties compare as 0, and because sortedWith is a
     * stable sort, folders with equal order keep their incoming order.
     */
    class FolderOrderComparator : Comparator<FoldersUseCase.CustomFolderInfo> {
        override fun compare(o1: FoldersUseCase.CustomFolderInfo, o2: FoldersUseCase.CustomFolderInfo): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }
}
