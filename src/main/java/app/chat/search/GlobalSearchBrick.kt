/*
 * Drives a global search screen in which edits to the input view run search, which waits 100 ms on
 * a main-thread handler and then collects a search flow into the results adapter. Each emitted
 * result either fills the adapter's local, global, message and optional invite sections or
 * switches the screen to the retry view. A blank query sends no request and instead shows recents
 * plus either user suggestions or an empty suggestion list. A timings object created per request
 * is marked at the delay, at the adapter update and at the first draw afterwards, and the draw
 * listener reports it once.
 */
package app.chat.search

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import asserts.Assertions
import app.bricks.BaseBrick
import com.yandex.alicekit.core.views.LifecycleScopes
import com.yandex.alicekit.core.views.ViewLifecycles
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.AppResources
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.domain.GetUserSuggestUseCase
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.ThreadChatConfig
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.search.GlobalSearchFlowUseCase
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.isolated.hasChatConfig
import com.yandex.messaging.isolated.isChatConfigMissing
import com.yandex.messaging.sdk.MessagingConfiguration
import config.ExperimentConfig
import app.common.AtomicReferenceDelegate
import experiments.isSearchInviteEnabled
import app.fonts2.FontProvider
import handlers.removeAllCallbacks
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation3.Router
import app.di.core.RecentSearchItemsFlow
import result.Result2
import app.search.SearchFilter2
import app.search.SearchParam
import app.search.SearchResults
import app.globalsearch.DividerItemDecoration
import app.globalsearch.GroupSeparatorDecoration
import app.globalsearch.SearchResultsController
import app.chat.admins.observeUnit
import app.view.ViewUtils

/**
 * The views are wired in init, so listeners exist before the brick is attached, but search returns
 * early until isAttached() is true.
 */
class GlobalSearchBrick @Inject constructor(
    override val ui: GlobalSearchViewHolder,
    private val activity: Activity,
    private val router: Router,
    private val registrationController: RegistrationController,
    private val globalSearchUseCase: GlobalSearchFlowUseCase,
    private val multiAdapter: SearchResultsController,
    private val typefaceProvider: FontProvider,
    private val analytics: AppMetricaReporter,
    private val getUserSuggestUseCase: GetUserSuggestUseCase,
    private val getRecentGlobalSearchResults: RecentSearchItemsFlow,
    private val messagingConfiguration: MessagingConfiguration,
    private val experimentConfig: ExperimentConfig,
    private val threadsFeatureConfig: ThreadChatConfig,
    viewShownLogger: ViewShownLogger,
) : BaseBrick() {

    /**
     * A single instance lets onAttach add, and onDetach remove, the same draw listener.
     */
    private val drawListener = SearchDrawListener()
    /**
     * This main-looper handler holds the delayed search start, and both search and onDetach clear
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the job of the currently collected search flow: search sets it to null and startSearch
     * replaces it.
     */
    private var searchJob by AtomicReferenceDelegate<Job?>()

    init {
        viewShownLogger.logShown(ui.root, "global_search")
        setupViews(ui)
    }

    /**
     * Both refreshResults and search use this to drop stale suggestion rows.
     */
    private fun clearSearchResults() {
        multiAdapter.setSuggestions(emptyArray())
    }

    private fun setupViews(ui: GlobalSearchViewHolder) = with(ui) {
        // Retry re-runs search on the current input text, so it goes through the same blank check
        // and delay as typing.
        ViewUtils.onClick(retryButtonView) { search(inputView.text.toString()) }
        resultList.apply {
            layoutManager = LinearLayoutManager(activity).apply {
                w3(1)
                x3(true)
            }
            adapter = multiAdapter
            s(
                DividerItemDecoration(
                    activity,
                    AppResources.drawable.msg_divider_item
                )
            )
            s(GroupSeparatorDecoration(activity, typefaceProvider))
        }
        ViewUtils.onClick(backButton) { router.goBack() }
        inputView.apply {
            setOnBackClickListener(::onBackClicked)
            // The watcher is built with delayed set to true, so each edit launches search in the
            // input view's lifecycle scope.
            addTextChangedListener(SearchTextWatcher(true, this, this@GlobalSearchBrick))
            setHint(AppResources.string.messenger_global_search_hint_text)
        }
        // Clearing the text fires the watcher with a blank query, which brings back the recents.
        ViewUtils.onClick(clearInputButton) { ui.inputView.setText("") }
    }

    /**
     * Returning true marks the back press as handled after navigating back.
     */
    private fun onBackClicked(): Boolean {
        router.goBack()
        return true
    }

    /**
     * When isChatConfigMissing() is true, user suggestions are loaded asynchronously; otherwise
     * the suggestion rows are emptied.
     */
    private fun refreshResults() {
        if (messagingConfiguration.isChatConfigMissing()) {
            loadUserSuggestions()
        } else {
            clearSearchResults()
        }
    }

    private fun loadUserSuggestions() {
        brickScope.launch {
            showSuggestions(getUserSuggestUseCase.execute(GetUserSuggestUseCase.Source.Search))
        }
    }

    /**
     * Success passes the three item lists and the timings to showResults, while Failure shows only
     * the retry view and leaves the adapter contents as they were.
     */
    private fun renderState(state: Result2<SearchResults, Exception>) {
        when (state) {
            is Result2.Success -> with(state.value) {
                showResults(
                    localUsersAndChats,
                    globalUsersAndChats,
                    chatMessages,
                    trace
                )
            }
            is Result2.Failure -> with(ui) {
                noResultsView.visibility = View.GONE
                resultList.visibility = View.GONE
                retryView.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun showSuggestions(suggestions: Array<String?>) {
        multiAdapter.setSuggestions(suggestions)
        ui.resultList.T1(0)
    }

    /**
     * This is called only from the draw listener and sends the durations under the time2search
     * event.
     */
    private fun reportSearchTime(timings: RequestTimings) = with(timings) {
        analytics.reportEvent("time2search", durations)
    }

    /**
     * The clear button is hidden while a request is pending, and showResults restores it based on
     * the input text.
     */
    private fun showLoading() = with(ui) {
        clearInputButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    private fun showResults(
        localUsersAndChats: List<SearchItem>,
        globalUsersAndChats: List<SearchItem>,
        chatMessages: List<SearchItem>,
        timings: RequestTimings?
    ) {
        // These checks keep message items only in chatMessages and out of both user-and-chat
        // lists.
        Assertions.assert({ chatMessages.all { it is SearchItem.MessageItem } }) {
            "All messages should be instance of GlobalSearchItem.ChatMessage"
        }
        Assertions.assert({ localUsersAndChats.none { it is SearchItem.MessageItem } }) {
            "Any item of localUsersAndChats shouldn't be instance of GlobalSearchItem.ChatMessage"
        }
        Assertions.assert({ globalUsersAndChats.none { it is SearchItem.MessageItem } }) {
            "Any item of globalUsersAndChats shouldn't be instance of GlobalSearchItem.ChatMessage"
        }
        // Marks the moment results reach the adapter, which is skipped on the blank-query path
        // because it passes null.
        timings?.markSetInAdapter()

        val shownMessages = with(ui) {
            retryView.visibility = View.GONE
            // Without thread support, messages from threads are not counted as results.
            val messages = if (threadsFeatureConfig.isEnabled()) {
                chatMessages
            } else {
                // Example: with threads disabled and three message items from two plain chats and
                // one thread, two items remain.
                chatMessages.filterIsInstance<SearchItem.MessageItem>()
                    .filter { !ChatIdUtils.ChatIdParser.isThread(it.chatId) }
            }

            val noResults =
                localUsersAndChats.isEmpty() && globalUsersAndChats.isEmpty() && messages.isEmpty()
            // The empty view appears only for a non-blank query with no rows, so the blank query
            // that search passes keeps the list visible for recents.
            if (inputView.text.isNotBlank() && noResults) {
                resultList.visibility = View.GONE
                noResultsView.visibility = View.VISIBLE
            } else {
                resultList.visibility = View.VISIBLE
                noResultsView.visibility = View.GONE
            }
            clearInputButton.visibility = if (inputView.text.isBlank()) View.GONE else View.VISIBLE
            progressBar.visibility = View.GONE
            // The next draw reports these timings, and passing null discards any timings still
            // waiting to be reported.
            drawListener.setPendingResult(timings)
            messages
        }

        multiAdapter.setLocalChats(localUsersAndChats)
        multiAdapter.setGlobalChats(globalUsersAndChats)
        // The adapter receives the same messages that the empty-result check counted.
        multiAdapter.setMessages(shownMessages)
        // When the experiment is on, one invite row is shown for any non-blank query and removed
        // for a blank one.
        if (experimentConfig.isSearchInviteEnabled()) {
            multiAdapter.setInvites(
                if (ui.inputView.text.isNotBlank()) {
                    listOf(SearchItem.InviteItem)
                } else {
                    emptyList()
                }
            )
        }
    }

    private fun search(query: String) {
        // Edits made while the brick is not attached change nothing and start no request.
        if (!isAttached()) {
            return
        }

        // The previous job reference is dropped and the handler is cleared, so only the latest
        // query can reach startSearch.
        searchJob = null
        handler.removeAllCallbacks()
        if (query.isBlank()) {
            showResults(
                localUsersAndChats = emptyList(),
                globalUsersAndChats = emptyList(),
                chatMessages = emptyList(),
                timings = null
            )
            multiAdapter.showRecents()
            refreshResults()
            return
        }

        // For a non-blank query, suggestions and recents are hidden, registration is requested and
        // loading shows at once, before the delay runs out.
        clearSearchResults()
        multiAdapter.hideRecents()
        registrationController.requestRegistration()
        showLoading()
        // Creating the timings here lets the delay mark measure from the keystroke.
        val timings = RequestTimings()

        // Debounce typing before the request starts.
        handler.postDelayed({
            // Example: three keystrokes within 100 ms post three starts, but each new call clears
            // the one before, so only the last query is searched.
            startSearch(query, timings)
        }, 100)
    }

    private fun startSearch(query: String, timings: RequestTimings) {
        // This runs on the main looper after the delay, and showLoading is applied again in case
        // the views changed meanwhile.
        timings.markDebounce()

        showLoading()

        // Users are included and read-only chats are excluded, while chats the user has not joined
        // are included only when hasChatConfig() is true.
        val filter = SearchFilter2(
            query = query,
            includeUsers = true,
            includeReadOnlyChats = false,
            includeNotMembersChats = messagingConfiguration.hasChatConfig()
        )
        // Every emission is rendered, so a later Failure after a Success replaces the visible list
        // with the retry view.
        searchJob = globalSearchUseCase.observe(SearchParam(filter, timings))
            .onEach(::renderState)
            .launchIn(brickScope)
    }

    override fun onAttach() {
        super.onAttach()
        ui.resultList.viewTreeObserver.addOnDrawListener(drawListener)
        ui.inputView.requestFocus()
        refreshResults()
        // Recents flow into the adapter while the brick is attached, and showRecents and
        // hideRecents control whether they appear.
        getRecentGlobalSearchResults.observeUnit()
            .onEach(multiAdapter::setRecents)
            .launchIn(brickScope)
    }

    override fun onDetach() {
        super.onDetach()
        ui.resultList.viewTreeObserver.removeOnDrawListener(drawListener)
        // Removes every pending callback and message, including a delayed search start.
        handler.removeCallbacksAndMessages(null)
    }

    // Reports search timings once the results have been drawn.
    private inner class SearchDrawListener : ViewTreeObserver.OnDrawListener {
        /**
         * Holds at most one unreported timings object, and a newer result overwrites one that was
         * never drawn.
         */
        private var pendingResult: RequestTimings? = null

        fun setPendingResult(timings: RequestTimings?) {
            pendingResult = timings
        }

        /**
         * This runs on every draw but reports only the first draw after a result was set, then
         * clears the field so later draws do nothing.
         */
        override fun onDraw() {
            pendingResult?.let {
                it.markResultDrawn()
                reportSearchTime(it)
                pendingResult = null
            }
        }
    }

    /**
     * With delayed false, search runs inside onTextChanged itself; with true, it is launched in
     * the lifecycle scope found for the view.
     */
    private class SearchTextWatcher(
        private val delayed: Boolean,
        private val view: TextView,
        private val brick: GlobalSearchBrick
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (delayed) {
                LifecycleScopes.from(ViewLifecycles.find(view)).launch {
                    brick.search(s.toString())
                }
            } else {
                brick.search(s.toString())
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
