/*
 * Shows a searchable user picker whose rows come either from the contact list or from search
 * results, all rendered through usersAdapter. Every change of the search text starts a delayed
 * search job that uses either the business search flow or the suggest call, and stores rows in
 * searchResults, while the contacts flow fills contactItems. The fields contactItems,
 * searchResults and userItemInfoStatus are shared state, and rebuildUserList reads all three each
 * time it merges them with the permission-request, invite or empty rows. onCreate wires every
 * subscription, and onDestroy records a scroll position that the next onCreate restores.
 */
package com.yandex.messaging.ui.userlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AtomicReferenceDelegate
import app.contacts.ContactsPermissionController
import app.fonts2.FontProvider
import app.globalsearch.GroupSeparatorDecoration
import app.imageloader.ExperimentFlags
import app.organizations.OrganizationStatusUseCase
import business.BusinessSearchFilter
import business.BusinessSearchUseCase
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.domain.organizations.UserItemInfoStatus
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.setShown
import com.yandex.messaging.extension.view.showWithFade
import com.yandex.messaging.extension.view.textChanges
import com.yandex.messaging.internal.GetSuggestUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.search.SearchItem
import contacts.ContactListFlowUseCase
import dagger.Lazy
import config.ExperimentConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Implements UserListAdapter.Listener so the adapter can call back into onContactsRequested and
 * onSelectionChanged; the link exists only between onCreate and onDestroy.
 */
class UserListBrick @Inject constructor(
    private val activity: Activity,
    private val getContactListUseCase: ContactListFlowUseCase,
    private val getSuggestUseCase: GetSuggestUseCase,
    private val getBusinessSearchUseCase: BusinessSearchUseCase,
    private val usersAdapter: UserListAdapter,
    private val contactsPermissionResolver: ContactsPermissionController,
    private val experimentConfig: ExperimentConfig,
    typefaceProvider: FontProvider,
    private val userListConfiguration: UserListConfiguration,
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>
) : Brick(), UserListAdapter.Listener {
    private val rootView =
        inflate(activity, R.layout.msg_b_user_list_with_search)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.user_list_rv)!!
    private val searchView: EditText = rootView.findViewById(R.id.user_list_search_input)!!
    private val searchProgressBar: ImageView = rootView.findViewById(R.id.user_list_search_progress_bar)!!
    private val iconSearchInputClean: ImageView = rootView.findViewById(R.id.user_list_search_clean_icon)!!
    private val layoutManager = LinearLayoutManager(rootView.context)

    private var contactItems: List<UserListAdapter.ContentItem> = emptyList()
    private var searchResults: List<UserListAdapter.ContentItem> = emptyList()

    /**
     * Holds the Job of the latest search; each new query and the empty-query reset overwrite it.
     */
    private var suggestJob by AtomicReferenceDelegate()
    /**
     * Starts as Status, so until the status flow emits, the invite row is allowed and subtitles
     * use Status mode.
     */
    private var userItemInfoStatus: UserItemInfoStatus = UserItemInfoStatus.Status

    /**
     * Read once at construction. When true, the list shows searchResults even for a blank query
     * and the contacts flow is never subscribed.
     */
    private val businessSearchEnabled: Boolean =
        ExperimentFlags.isBusinessSearchEnabled(experimentConfig)

    /**
     * One full turn around the icon's own center every 600 ms at constant speed. It repeats until
     * updateSearchIndicators clears it.
     */
    private val searchRotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = LinearInterpolator()
        duration = 600
        repeatCount = Animation.INFINITE
    }

    /**
     * Null on the first creation, so no scroll happens then. onDestroy fills it and onCreate
     * scrolls back to it.
     */
    var savedScrollPosition: Int? = null
        private set

    init {
        recyclerView.adapter = usersAdapter
        recyclerView.layoutManager = layoutManager
        // With no animator, each full list replacement from rebuildUserList appears without item
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(
            ItemDividerDecoration(
                activity,
                R.drawable.msg_divider_item,
                1
            )
        )
        recyclerView.setPadding(0, 0, 0, userListConfiguration.bottomPadding)
        recyclerView.addItemDecoration(GroupSeparatorDecoration(activity, typefaceProvider))

        // The empty text goes through the textChanges flow in onCreate, which takes its
        // empty-query branch.
        iconSearchInputClean.setOnClickListener {
            searchView.setText("")
        }
    }

    /**
     * Waits 100 ms before querying. With corporate search on and searchBusinessUnits set, it
     * collects the business search flow, so one query can deliver results several times. Otherwise
     * it makes a single suggest call with the raw query.
     */
    private fun startSuggestSearch(query: String): Job = brickScope.launch {
        delay(100)
        if (ExperimentFlags.isCorporateSearchEnabled(experimentConfig) && userListConfiguration.searchBusinessUnits) {
            getBusinessSearchUseCase
                .observe(
                    BusinessSearchFilter(
                        query = query,
                        isNewChat = userListConfiguration.isNewChat,
                    )
                )
                .collect { result ->
                    onBusinessSearchResults(result.items)
                }
        } else {
            onSuggestionsLoaded(
                getSuggestUseCase
                    .invoke(GetSuggestParam(query))
                    .toTypedArray()
            )
        }
    }

    /**
     * Blank query with business search off: drops the results without rebuilding. Otherwise each
     * item is converted, titled and kept unless BusinessItem.fromSearchItem returns null.
     */
    private fun onBusinessSearchResults(items: List<SearchItem>) {
        updateSearchIndicators()
        if (searchView.text.isBlank() && !businessSearchEnabled) {
            searchResults = emptyList()
            return
        }
        var previous: SearchItem? = null
        searchResults = items
            .map { item ->
                val title = resolveSectionTitle(previous, item)
                val businessItem = BusinessItem.fromSearchItem(item)
                val contentItem = businessItem?.let {
                    UserListAdapter.ContentItem.create(
                        it,
                        title
                    )
                }
                // Set even when the item was dropped, so a dropped item still decides the next
                // item's section title.
                previous = item
                contentItem
            }
            .filterNotNull()
        rebuildUserList()
    }

    /**
     * Returns a header only where a new section starts, for the order departments, groups, then
     * recent users. Example: [Department, Department, Group, RecentUser, RecentUser] gives
     * department title, null, group title, default user title, null. Any other predecessor, such
     * as a RecentUser before a Department, gives null.
     */
    private fun resolveSectionTitle(
        prev: SearchItem?,
        current: SearchItem,
    ): String? {
        val userTitleType = userListConfiguration.userTitleType
        var titleRes: Int? = null
        if (prev == null) {
            titleRes = when (current) {
                is SearchItem.DepartmentSearchItem -> R.string.messenger_create_chat_department_title
                is SearchItem.GroupSearchItem -> R.string.messenger_create_chat_group_title
                is SearchItem.RecentUserItem -> userTitleType.defaultTitleRes
                else -> null
            }
        }

        if (prev is SearchItem.DepartmentSearchItem) {
            titleRes = when (current) {
                is SearchItem.GroupSearchItem -> R.string.messenger_create_chat_group_title
                is SearchItem.RecentUserItem -> userTitleType.defaultTitleRes
                else -> null
            }
        }

        if (prev is SearchItem.GroupSearchItem) {
            titleRes = when (current) {
                is SearchItem.RecentUserItem -> userTitleType.defaultTitleRes
                else -> null
            }
        }

        // A null resource id yields no header.
        return titleRes?.let { rootView.resources.getString(it) }
    }

    /**
     * The parameter shadows the field, hence the explicit this. Only the first suggestion gets a
     * header, taken from resolveSearchPlaceholder. Each suggestion string becomes a
     * BusinessItem.User.
     */
    private fun onSuggestionsLoaded(searchResults: Array<String>) {
        val query = searchView.text
        this.searchResults = if (query.isBlank() && !businessSearchEnabled) {
            emptyList()
        } else {
            searchResults.mapIndexed { index, item ->
                val titleRes = if (index == 0) resolveSearchPlaceholder() else null
                UserListAdapter.ContentItem.create(BusinessItem.User(item), titleRes)
            }
        }

        updateSearchIndicators()
        if (query.isBlank() && !businessSearchEnabled) {
            // event from query execution which had empty search when this method called
            return
        }
        rebuildUserList()
    }

    /**
     * For a blank query with business search off it shows contactItems, otherwise searchResults.
     * The permission state is read only when there are no search results and the query is blank.
     * Example: Status user, contacts on, corporate search off, blank query, permission not
     * granted, 3 contacts gives RequestContacts, 3 contacts, InviteItem.
     */
    private fun rebuildUserList() {
        val query = searchView.text
        val items = if (query.isBlank() && !businessSearchEnabled) contactItems else searchResults
        val contactsState = if (searchResults.isEmpty() && query.isBlank()) {
            contactsPermissionResolver.permissionState
        } else null
        val showInviteItem = userItemInfoStatus == UserItemInfoStatus.Status
        val userList = buildList {
            // A Corporate user with a blank query and no contacts sees only the empty row, with
            // neither request nor invite rows.
            if (userItemInfoStatus == UserItemInfoStatus.Corporate && query.isBlank() && contactItems.isEmpty() && !businessSearchEnabled) {
                add(UserListAdapter.Item.EmptyItem)
            } else {
                if (ExperimentFlags.isContactsEnabled(experimentConfig) && !ExperimentFlags.isCorporateSearchEnabled(experimentConfig) && contactsState != null && contactsState !== PermissionState.GRANTED) {
                    add(UserListAdapter.Item.RequestContacts(contactsState))
                }

                addAll(items)

                if (showInviteItem && ExperimentFlags.isContactsEnabled(experimentConfig) && !ExperimentFlags.isCorporateSearchEnabled(experimentConfig)) {
                    add(UserListAdapter.Item.InviteItem())
                }
            }
        }

        usersAdapter.setItems(userList)
    }

    /**
     * Corporate with a blank search uses the configuration's titleRes; every other case uses
     * defaultTitleRes. A null id gives no header.
     */
    private fun resolveSearchPlaceholder(): String? {
        val placeholderRes = if (userItemInfoStatus == UserItemInfoStatus.Corporate) {
            if (searchView.getText().isBlank()) {
                userListConfiguration.userTitleType.titleRes
            } else {
                userListConfiguration.userTitleType.defaultTitleRes
            }
        } else {
            userListConfiguration.userTitleType.defaultTitleRes
        }

        return placeholderRes?.let { activity.resources.getString(it) }
    }

    /**
     * Only the first contact carries the header.
     */
    private fun onContactListLoaded(contacts: List<BusinessItem>) {
        contactItems = contacts.mapIndexed { index, contact ->
            UserListAdapter.ContentItem.create(contact, if (index == 0) resolveSearchPlaceholder() else null)
        }
        // While a query is active the search results stay on screen; the new contacts appear once
        // the text is cleared.
        if (searchView.text.isBlank()) {
            rebuildUserList()
        }
    }

    private fun onUserInfoStatusChanged(userInfoStatus: UserItemInfoStatus) {
        // Stored first because resolveSubtitleMode reads this field rather than its argument.
        userItemInfoStatus = userInfoStatus
        searchView.setHint(if (userInfoStatus == UserItemInfoStatus.Corporate) R.string.user_list_search_hint_corporate else R.string.user_list_search_hint)
        usersAdapter.subtitleInfoMode = (if (userInfoStatus == UserItemInfoStatus.Email) resolveSubtitleMode(
            SubtitleInfoMode.Email
        ) else resolveSubtitleMode(SubtitleInfoMode.OrganizationInfo))
        rebuildUserList()
    }

    /**
     * Status maps to Status and Email maps to Email. Any other status uses the configured
     * preferred mode, or the given default when none is set.
     */
    private fun resolveSubtitleMode(default: SubtitleInfoMode): SubtitleInfoMode {
        return when (userItemInfoStatus) {
            UserItemInfoStatus.Status -> SubtitleInfoMode.Status
            UserItemInfoStatus.Email -> SubtitleInfoMode.Email
            else -> userListConfiguration.preferredSubtitleInfoMode ?: default
        }
    }

    /**
     * Called when results arrive or the search is cleared. It stops the spinner and shows the
     * clear icon only for non-empty text.
     */
    private fun updateSearchIndicators() {
        searchProgressBar.fadeOutAndHide(true)
        searchProgressBar.clearAnimation()
        iconSearchInputClean.setShown(searchView.text.isNotEmpty(), true)
    }

    override fun createView(): View {
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        usersAdapter.listener = this

        // The result listener is registered before the request so that a permission answer
        // rebuilds the list with the new state.
        if (ExperimentFlags.isContactsEnabled(experimentConfig)) {
            contactsPermissionResolver.registerResultListener {
                rebuildUserList()
            }
            contactsPermissionResolver.tryRequestPermission(false)
        }

        savedScrollPosition?.let { recyclerView.scrollToPosition(it) }

        getUserInfoStatusUseCase
            .get()
            .observe(Unit)
            .onEach(::onUserInfoStatusChanged)
            .launchIn(brickScope)

        // With business search on, the list starts with the results of an empty query instead of
        // contacts.
        if (businessSearchEnabled) {
            suggestJob = startSuggestSearch(query = "")
        } else {
            getContactListUseCase
                .observe(null)
                .onEach(::onContactListLoaded)
                .launchIn(brickScope)
        }

        searchView.textChanges()
            .onEach { query ->
                val empty = query.isNullOrEmpty()
                iconSearchInputClean.visibility = if (empty) View.GONE else View.VISIBLE
                // Resets any subtitle mode set earlier, using OrganizationInfo as the fallback.
                usersAdapter.subtitleInfoMode = resolveSubtitleMode(SubtitleInfoMode.OrganizationInfo)
                // Blank text with business search off shows contacts again and drops the job
                // reference. Every other text, including empty text when business search is on,
                // starts a new search behind the spinner.
                if (empty && !businessSearchEnabled) {
                    searchResults = emptyList()
                    rebuildUserList()

                    updateSearchIndicators()
                    suggestJob = null
                } else {
                    showSearchProgress()
                    suggestJob = startSuggestSearch(query = query?.toString() ?: "")
                }
            }
            .launchIn(brickScope)
    }

    private fun showSearchProgress() {
        // Keeps the spinning animation running unchanged while the user keeps typing.
        if (searchProgressBar.visibility == View.VISIBLE) {
            return
        }
        searchProgressBar.startAnimation(searchRotateAnimation)
        searchProgressBar.showWithFade(true)
        iconSearchInputClean.setShown(false, true)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding re-reads contactsPermissionResolver.permissionState, so a permission change
        // made while the screen was away shows on return.
        rebuildUserList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stored for the next onCreate of this instance.
        savedScrollPosition = layoutManager.findFirstVisibleItemPosition()
        contactsPermissionResolver.unregisterResultListener()
        // Detached so the adapter no longer calls back after destruction.
        usersAdapter.listener = null
    }

    override fun onContactsRequested() {
        contactsPermissionResolver.showRationaleOrRequest()
    }

    override fun onSelectionChanged(item: UserListAdapter.ContentItem, selected: Boolean) {
        if (searchView.text.isNotEmpty()) {
            // select clears current search, clean input when item selected
            searchView.setText("")
        }
    }

    /**
     * Builds a content item without a section title from the business item and asks the adapter to
     * unselect it.
     */
    fun addBusinessItem(businessItem: BusinessItem) {
        usersAdapter.unselectItem(UserListAdapter.ContentItem.create(businessItem))
    }

    companion object
}
