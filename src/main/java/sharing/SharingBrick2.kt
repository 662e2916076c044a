/*
 * Runs a share or forward target picker: it connects the input, loader and list from SharingView
 * to a search pipeline and opens the timeline of the chat the user picks. A blank query observes
 * cached sharing items through forwardJob. Any other query cancels that, waits 100 ms and collects
 * the global search flow through searchJob, dropping results without a value. Each result goes
 * through onSearchResult, which also hands its timings to a draw listener so the time to draw is
 * reported on the next frame. Listeners are attached in onCreate, re-attached in onResume and
 * detached in onPause.
 */
package sharing

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bricks.BaseBrick
import com.yandex.alicekit.core.permissions.PermissionRequestResult
import com.yandex.messaging.AnalyticsReporter
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.search.GlobalSearchFlowUseCase
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.isolated.hasChatConfig
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.sdk.MessagingConfiguration
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.sharing.SharingReporter
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import com.yandex.messaging.ui.userlist.ItemDividerDecoration
import config.ExperimentConfig
import app.contacts.ContactsPermissionController
import experiments.isSharingContactsEnabled
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.chat.search.RequestTimings
import app.navigation3.Router
import result.Result
import app.search.SearchParam
import app.search.SearchResults
import sources.SearchSource
import startup.StartupTracker
import app.chat.admins.CachedMessagesUseCase
import javax.inject.Inject

/**
 * The activity and backend config bridge are used only during construction, for the layout
 * manager, the divider and SearchSource.
 */
internal class SharingBrick2
@Inject
constructor(
    activity: Activity,
    private val ui: SharingView,
    private val router: Router,
    private val arguments: SharingArguments,
    private val analytics: AnalyticsReporter,
    private val registrationController: RegistrationController,
    private val globalSearchUseCase: GlobalSearchFlowUseCase,
    private val contactsPermissionResolver: ContactsPermissionController,
    private val sharingReporter: SharingReporter,
    backendConfigBridge: BackendConfigBridge,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val sharingAdapter: SearchResultsAdapter,
    private val experimentConfig: ExperimentConfig,
    private val getSharingItemsUseCase: CachedMessagesUseCase,
    private val messagingConfiguration: MessagingConfiguration,
) : BaseBrick() {
    // Holds the debounced global search; every search call cancels and clears it first, so only
    // the latest query can still reach the adapter.
    private var searchJob: Job? = null
    override val sharingView: SharingView
        get() = ui

    private val sharingData: SharingData
        get() = arguments.sharingData

    // Holds the observation of cached items for a blank query; the first non-empty query empties
    // the adapter and cancels it.
    private var forwardJob: Job? = null

    // Set when the user picks a target, then reported by onPause through onClosed.
    private var forwarded: Boolean = false
    // Evaluated on the first createSearchParams call, so the storage call in
    // checkForwardChatExists runs at most once per brick.
    private val forwardModeLazy = lazy { checkForwardChatExists() }
    private val forwardMode get() = forwardModeLazy.value

    // Every edit starts a new search. Because each search cancels the previous debounce, only a
    // pause of 100 ms in typing lets a query reach the backend.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            search(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    // Shared by onSearchResult, which stores the pending timings, and the list's draw pass, which
    // reports them.
    private val drawListener = PendingSearchDrawListener()
    private val searchSource = SearchSource(backendConfigBridge, messagingConfiguration)

    // The empty default query is what the cached-items path uses.
    private fun createSearchParams(query: String = ""): SearchFilter =
        SearchFilter(
            query,
            forwardMode,
            searchSource,
            messagingConfiguration.hasChatConfig(),
        )

    init {
        with(sharingView.resultsList) {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            // The first adapter item is laid out at the bottom of the list.
            linearLayoutManager.reverseLayout = true

            sharingAdapter.setListener(ForwardTargetListener())
            adapter = sharingAdapter
            addItemDecoration(
                ItemDividerDecoration(
                    activity,
                    R.drawable.msg_divider_item,
                    1
                )
            )
            layoutManager = linearLayoutManager

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTracker.onBrickCreate()
        super.onCreate(savedInstanceState)
        // Fills the list from the cached items before any typing.
        search("")
        sharingView.searchInput.addTextChangedListener(textWatcher)
        sharingReporter.reportOpened()
        sharingView.resultsList.viewTreeObserver.addOnDrawListener(drawListener)
        if (experimentConfig.isSharingContactsEnabled()) {
            // The result listener is registered before the permission request so that the outcome
            // reaches updateEmptyState.
            contactsPermissionResolver.registerResultListener { onSearchEventReceived(it) }
            contactsPermissionResolver.tryRequestPermission(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps each listener attached only once, even though onCreate has
        // already added the same ones.
        sharingView.searchInput.removeTextChangedListener(textWatcher)
        sharingView.searchInput.addTextChangedListener(textWatcher)
        sharingView.resultsList.viewTreeObserver.removeOnDrawListener(drawListener)
        sharingView.resultsList.viewTreeObserver.addOnDrawListener(drawListener)
        if (experimentConfig.isSharingContactsEnabled()) {
            contactsPermissionResolver.unregisterResultListener()
            contactsPermissionResolver.registerResultListener { onSearchEventReceived(it) }
        }
        // Rereads the permission state, which may have changed while the brick was paused.
        updateEmptyState()
    }

    override fun onPause() {
        super.onPause()
        // Reports whether a target was chosen, whether the query was blank and how many items the
        // adapter holds.
        sharingReporter.onClosed(
            forwarded,
            sharingView.searchInput.text.isEmpty(),
            sharingAdapter.itemCount
        )
        // Every listener added in onCreate is removed here, so a later onResume can add them again
        // without duplicates.
        sharingView.resultsList.viewTreeObserver.removeOnDrawListener(drawListener)
        contactsPermissionResolver.unregisterResultListener()
        sharingView.searchInput.removeTextChangedListener(textWatcher)
    }

    private fun checkForwardChatExists(): Boolean {
        // Any action other than FORWARD gives false. A forward needs a chat id, or error throws
        // IllegalStateException; otherwise the storage call's result decides forwardMode.
        if (sharingData.action != SendAction.FORWARD) return false
        return messengerCacheStorage.markMessagesRead(
            sharingData.chatId ?: error("missing chat_id param for sharing"),
            sharingData.messages,
            11
        )
    }

    // Spins the loader one full turn about its centre every 600 ms and repeats until hideLoader
    // clears it.
    private val spinnerAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
    ).apply {
        interpolator = LinearInterpolator()
        duration = 600
        repeatCount = Animation.INFINITE
    }

    private fun hideLoader() = with(sharingView.searchLoader) {
        visibility = View.GONE
        clearAnimation()
    }

    private fun showLoader() = with(sharingView.searchLoader) {
        // Returns early when the loader is already shown, so repeated keystrokes don't restart the
        // spin.
        if (visibility == View.VISIBLE) return@with
        startAnimation(spinnerAnimation)
        visibility = View.VISIBLE
    }

    private fun updateEmptyState() {
        // A blank query shows the contacts permission state in the adapter; typed text sets it to
        // null.
        if (sharingView.searchInput.text.isEmpty()) {
            sharingAdapter.setPermissionState(contactsPermissionResolver.getPermissionState())
        } else {
            sharingAdapter.setPermissionState(null)
        }
    }

    private fun onSearchEventReceived(it: PermissionRequestResult) {
        // The result itself is unused; the state is read again from the resolver.
        updateEmptyState()
    }

    private fun reportSearchTime(timings: RequestTimings) {
        analytics.reportEvent("time2search", timings.durations)
    }

    // Reports each request at most once: onDraw consumes the pending timings and clears them, so
    // later frames report nothing until a new result arrives.
    private inner class PendingSearchDrawListener : ViewTreeObserver.OnDrawListener {
        private var pendingRequest: RequestTimings? = null

        fun setPendingRequest(requestTimings: RequestTimings?) {
            pendingRequest = requestTimings
        }

        override fun onDraw() {
            pendingRequest?.apply {
                markResultDrawn()
                reportSearchTime(this)
            }
            pendingRequest = null
        }
    }

    // Passes on only the results that carry a value.
    private class SearchFlow(private val upstream: Flow<Result<SearchResults>>) :
        Flow<SearchResults> {
        override suspend fun collect(collector: FlowCollector<SearchResults>) {
            upstream.collect(SearchFlowCollector(collector))
        }

        private class SearchFlowCollector(private val downstream: FlowCollector<SearchResults>) :
            FlowCollector<Result<SearchResults>> {
            override suspend fun emit(value: Result<SearchResults>) {
                // A Result without a value emits nothing, and collection goes on with the next
                // upstream item.
                value.valueOrNull?.let { downstream.emit(it) }
            }
        }
    }

    private inner class SearchResultCollector : FlowCollector<SearchResults> {
        /**
         * Runs inside the search coroutine in brickScope, so a cancelled searchJob stops delivery.
         */
        override suspend fun emit(value: SearchResults) = onSearchResult(value)
    }

    private inner class ForwardTargetListener : SearchResultsAdapter.SearchResultsListener {
        /**
         * Only recent users and chats are valid targets; any other item throws
         * IllegalStateException. forwarded is set before navigation so that onPause can report it.
         */
        override fun onItemSelected(item: SearchItem) = when (item) {
            is SearchItem.RecentUserItem -> {
                forwarded = true
                navigateToChat(ChatIdMapper.forUser(item.userId))
            }

            is SearchItem.ChatItem -> {
                forwarded = true
                navigateToChat(ChatIdMapper.forChat(item.chatId))
            }

            else -> error("$item could not be target for forward/share")
        }

        override fun onRequestContacts() {
            contactsPermissionResolver.showRationaleOrRequest()
        }
    }

    private fun navigateToChat(request: ChatRequest) {
        val openArguments = ChatOpenArguments(
            source = sharingData.source,
            chatRequest = request,
            sharingData = sharingData
        )
        // REPLACE swaps the picker for the timeline, and the sharing data travels in the open
        // arguments.
        router.openTimeline(openArguments, navFlag = NavFlag.REPLACE)
    }

    private fun search(query: String) {
        searchJob?.cancel()
        searchJob = null
        if (query.isEmpty()) {
            // Each emission of cached items replaces the list without animation and hides the
            // loader.
            forwardJob = getSharingItemsUseCase.observe(createSearchParams()).onEach {
                StartupTracker.onSharingItemsReady()
                sharingAdapter.setItems(it, animate = false)
                updateEmptyState()
                hideLoader()
            }.launchIn(brickScope)
        } else {
            // Only the first typed query after the blank-query path clears those items and stops
            // their observation.
            if (forwardJob != null) {
                sharingAdapter.setItems(emptyList())
                forwardJob?.cancel()
                forwardJob = null
            }
            sharingAdapter.notifyDataSetChanged()
            registrationController.resetRegistration()
            showLoader()
            val requestTimings = RequestTimings()
            // The delay is the debounce: a keystroke within 100 ms cancels this job before it
            // queries, and markDebounce records when the wait ended.
            searchJob = brickScope.launch {
                delay(100)
                requestTimings.markDebounce()
                val params = SearchParam(createSearchParams(query), requestTimings)
                SearchFlow(globalSearchUseCase.createFlow(params)).collect(SearchResultCollector())
            }
        }
    }

    private fun onSearchResult(result: SearchResults) {
        // The trace is marked before it goes to drawListener, so the drawn-time report includes
        // the adapter step. A null trace means nothing is reported on draw.
        result.trace?.markSetInAdapter()
        drawListener.setPendingRequest(result.trace)
        hideLoader()
        sharingAdapter.submitResult(result)
        updateEmptyState()
    }
}
