/*
 * Drives a member-search screen: typing in the toolbar input starts a delayed search whose results
 * fill a selectable user list, and tapping a row hands the item to the injected behavior. Nothing
 * is fetched until bind supplies a coroutine scope. Each text change cancels the running search
 * job and starts a new one. The business search flow and the plain suggest call both end in the
 * same steps: hide the progress bar, then replace the adapter's items. detach clears the scope, so
 * later text changes start no search.
 */
package app.chatinfo

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.chatparticipants.AdminsPresenter
import app.chatparticipants.BusinessItemsView
import app.experiment.ExperimentConfig
import app.features.isBusinessSearchEnabled
import app.navigation3.Router
import app.organizations.OrganizationStatusUseCase
import app.search.SearchResult
import app.view.onClick
import business.BusinessSearchFilter
import business.BusinessSearchUseCase
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.alicekit.core.views.ActivityFlows
import com.yandex.alicekit.core.views.ViewLifecycle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.GetSuggestUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListAdapter
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListListener
import com.yandex.messaging.ui.userlist.UserListViewComponent
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import splitties.resources.drawable

/**
 * The rights check and the choice of search path both depend on whether the injected behavior is
 * an AdminsPresenter.
 */
class MemberSearchPresenter @Inject constructor(
    private val activity: Activity,
    private val ui: BookItemListener,
    private val toolbarUi: SearchToolbarBrick,
    private val getSuggestUseCase: GetSuggestUseCase,
    private val getBusinessSearchUseCase: BusinessSearchUseCase,
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>,
    userListViewComponentBuilder: UserListViewComponent.Builder,
    private val behavior: BusinessItemsView,
    private val experimentConfig: ExperimentConfig,
    permissionManager: PermissionRequester,
    private val router: Router,
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase
) {
    /**
     * Built once in init; bind pushes chat info and subtitle mode into it, and every search result
     * replaces its items.
     */
    private val adapter: UserListAdapter
    /**
     * Null until bind and again after detach; while null, search launches nothing and returns
     * null.
     */
    private var scope: CoroutineScope? = null
    /**
     * Only the latest search may run: each new search cancels this one first, so an older result
     * cannot overwrite a newer one.
     */
    private var searchJob: Job? = null
    private var items: List<UserListAdapter.ContentItem> = listOf()
    private val searchEditText = toolbarUi.searchInput

    init {
        // Rows are disabled by rights only when the behavior is an AdminsPresenter; a row tap adds
        // the item to the behavior, and context actions open the URL through the router.
        adapter = userListViewComponentBuilder
            .withPermissionRequester(permissionManager)
            .withConfiguration(
                UserListConfiguration(
                    mode = UserListConfiguration.Mode.SelectableIndicator,
                    preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                    shouldDisableByRights = behavior is AdminsPresenter,
                    disablingType = UserListConfiguration.DisablingType.AllChats
                )
            )
            .withListener(object : UserListListener {
                override fun onItemClick(item: BusinessItem) {
                    behavior.addItem(item)
                }

                override fun onContextAction(context: Context, url: String) {
                    router.openUrl(url)
                }
            })
            .build()
            .createAdapter()

        toolbarUi.titleView.text = ""
        searchEditText.visibility = View.VISIBLE

        ui.recyclerView.apply {
            adapter = this@MemberSearchPresenter.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(activity)
                .apply {
                    x3(true)
                }
            s(UserListDividerDecoration(context))
            // A missing divider drawable throws here, so construction fails instead of showing the
            // list without dividers.
            context.drawable(R.drawable.msg_divider_contact_info)?.let {
                s(ChatListDividerDecoration(it, 1))
            } ?: throw IllegalStateException("can't load divider drawable")
        }

        // Clearing the text fires the text watcher, which starts a fresh search for the empty
        // string.
        toolbarUi.clearButton.onClick {
            toolbarUi.searchInput.setText("")
        }
        toolbarUi.searchInput.apply {
            requestFocus()
            // The watcher is added with lifecycleAware set to true, so each change is handled in
            // the view's lifecycle scope.
            addTextChangedListener(SearchTextWatcher(true, this, this@MemberSearchPresenter))
        }
    }

    /**
     * Passes each SearchResult from the business search flow to showSearchResults, one emission at
     * a time.
     */
    private class SuggestFlowCollector(private val presenter: MemberSearchPresenter) :
        FlowCollector<SearchResult> {
        override suspend fun emit(value: SearchResult) {
            presenter.showSearchResults(value)
        }

    }

    /**
     * Only onTextChanged reacts; the other two callbacks do nothing.
     */
    class SearchTextWatcher(
        private val lifecycleAware: Boolean,
        private val view: TextView,
        private val presenter: MemberSearchPresenter
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (lifecycleAware) {
                // The cancel-and-replace runs in a coroutine tied to the view's lifecycle owner,
                // while the search itself still runs in the presenter's scope.
                ActivityFlows.lifecycleScope(ViewLifecycle.owner(view)).launch {
                    presenter.searchJob?.cancel()
                    presenter.searchJob = presenter.search(s.toString())
                }
            } else {
                presenter.searchJob?.cancel()
                presenter.searchJob = presenter.search(s.toString())
            }
        }
    }

    /**
     * Must be called before any search can run; it stores the scope, starts two observers that
     * live as long as that scope, and then searches the text already in the input.
     */
    fun bind(scope: CoroutineScope) {
        this.scope = scope

        getChatInfoUseCase.observe(chatRequest).onEach { chatInfo ->
            adapter.setChatInfo(chatInfo)
        }.launchIn(scope)

        getUserInfoStatusUseCase.get().run(Unit)
            .onEach {
                adapter.setSubtitleInfoMode(
                    when (it) {
                        UserItemInfoStatus.Email -> SubtitleInfoMode.Email
                        UserItemInfoStatus.Corporate -> SubtitleInfoMode.OrganizationInfo
                        else -> SubtitleInfoMode.Status
                    }
                )
            }
            .launchIn(scope)

        searchJob?.cancel()
        searchJob = search(toolbarUi.searchInput.text.toString())
    }

    /**
     * Unhooks the adapter from the list and stops the current search; bind must be called again
     * before searching resumes.
     */
    fun detach() {
        ui.recyclerView.adapter = null
        scope = null
        searchJob?.cancel()
        searchJob = null
    }

    /**
     * Marks as selected the rows whose IDs the behavior currently holds.
     */
    fun refreshFromBehavior() {
        adapter.setSelectedUuids(behavior.getItems())
    }

    fun showAlreadyAdmin() {
        Toast.makeText(activity, R.string.user_already_admin, Toast.LENGTH_SHORT).show()
    }

    fun showAlreadyInChat() {
        Toast.makeText(activity, R.string.user_already_in_chat, Toast.LENGTH_SHORT).show()
    }

    /**
     * The loading state is shown even when there is no scope, in which case null is returned.
     */
    private fun search(searchText: String): Job? {
        showLoadingState()
        scope?.let { scope ->
            return scope.launch {
                // Acts as a debounce: typing "a" then "ab" within 100 ms cancels the first job
                // during this delay, so only "ab" is queried.
                delay(100)
                // Business search runs only when the experiment allows it and the behavior is not
                // an AdminsPresenter; otherwise the suggested user IDs are shown as plain user
                // rows.
                if (isBusinessSearchEnabled(experimentConfig) && behavior !is AdminsPresenter) {
                    getBusinessSearchUseCase.search(
                        BusinessSearchFilter(searchText, chatRequest)
                    ).collect(SuggestFlowCollector(this@MemberSearchPresenter))
                } else {
                    getSuggestUseCase.fetchSuggests(GetSuggestParam(searchText))
                        .apply {
                            showUserIds(listOfSuggestedUserIds = toTypedArray())
                        }
                }
            }
        }
        return null
    }

    /**
     * Entries that cannot become list items are dropped. For example, 3 results and 2 warnings,
     * one not convertible, give 3 rows, the warnings title and 1 warning row; with no warnings
     * left, no title is added.
     */
    private fun showSearchResults(result: SearchResult) {
        updateEmptyState()

        val items = result.items.mapNotNull(::toListItem)
        val warnings = result.warnings.mapNotNull(::toListItem).toMutableList()

        val list = if (warnings.isNotEmpty()) {
            items + UserListAdapter.ListItem.WarningsTitleItem + warnings
        } else {
            items
        }
        adapter.setItems(list)
    }

    /**
     * Returns null when BusinessItem.fromSearchItem gives null, which lets callers skip the entry
     * with mapNotNull.
     */
    private fun toListItem(item: SearchItem): UserListAdapter.ContentItem? {
        return BusinessItem.fromSearchItem(item)?.let {
            UserListAdapter.ContentItem.create(it)
        }
    }

    /**
     * Shows the clear button only when the input has text; otherwise it stays hidden from
     * showLoadingState.
     */
    private fun updateEmptyState() {
        toolbarUi.progressBar.visibility = View.GONE
        if (searchEditText.text.toString().isNotEmpty()) {
            toolbarUi.clearButton.visibility = View.VISIBLE
        }
    }

    /**
     * Wraps each suggested ID as a BusinessItem.User, keeping the order the suggest call returned.
     */
    private fun showUserIds(listOfSuggestedUserIds: Array<String>) {
        updateEmptyState()

        val items =
            listOfSuggestedUserIds.map {
                UserListAdapter.ContentItem.create(
                    BusinessItem.User(it),
                    null
                )
            }
        adapter.setItems(items)
    }

    /**
     * Undone by updateEmptyState when results arrive.
     */
    private fun showLoadingState() {
        toolbarUi.progressBar.visibility = View.VISIBLE
        toolbarUi.clearButton.visibility = View.GONE
    }

    companion object
}
