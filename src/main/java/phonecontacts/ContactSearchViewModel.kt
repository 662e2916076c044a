/*
 * Drives a searchable phone-contact list and sends navigation actions. Contacts load once, are
 * sorted by name and shared; each debounced query turns the latest contacts into a view state by
 * filtering or grouping them. The exposed state pairs the live query text with that result, so
 * typed text never lags while filtering does.
 */
package phonecontacts

import app.di.factory2.DisplayNameFlowProvider
import app.factories.CoroutineDispatchers
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.R
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import contacts.PhoneContactsUseCase
import contacts.PhoneContactsUseCase.PhoneContact
import contacts.PhoneContactsUseCase.PhoneContactsResult
import contacts.PhoneContactsUseCase.PhoneContactsResult.Disabled
import contacts.PhoneContactsUseCase.PhoneContactsResult.Empty
import contacts.PhoneContactsUseCase.PhoneContactsResult.PermissionDenied
import contacts.PhoneContactsUseCase.PhoneContactsResult.Success
import contacts.PhoneContactsUseCase.PhoneContactsResult.Unavailable
import dalrodex.ContactsSettingsArguments
import app.invitelink.VeldaTecArguments
import base.BaseViewModel
import phonecontacts.ContactListAction.ChatDisplayEntry
import phonecontacts.ContactListAction.ChatLoadingEntry
import phonecontacts.ContactListAction.ChatMissingEntry
import phonecontacts.ContactListAction.InviteLinkEntry
import phonecontacts.ContactListState.ContentState
import phonecontacts.ContactListState.DisabledContactsState
import phonecontacts.ContactListState.LoadingState
import phonecontacts.ContactListState.NoContactsState
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ContactSearchViewModel @Inject constructor(
    getPhoneContactListUseCase: PhoneContactsUseCase,
    dispatchers: CoroutineDispatchers,
    private val userDisplayDataUseCase: DisplayNameFlowProvider
) : BaseViewModel() {
    /**
     * Raw typed text, written by setQuery and read by both the debounced and the live paths of
     * state.
     */
    private val query = MutableStateFlow("")

    /**
     * Eager sharing with replay 1 starts loading at construction, and each new query collection
     * gets the last result at once instead of reloading.
     */
    private val results = getPhoneContactListUseCase
        .loadContacts(Unit)
        .map {
            // Only successful results carry contacts to sort; other outcomes pass through
            // unchanged.
            when (it) {
                is Success -> Success(it.contacts.sortedWith(ContactNameComparator()))
                else -> it
            }
        }
        .flowOn(dispatchers.dispatcher())
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * A query must hold still for 300 ms; transformLatest then cancels the older query's
     * collection, so only the newest query maps contact updates.
     */
    private val debouncedQuery = query
        .debounce(300.milliseconds)
        .transformLatest { query ->
            emitAll(
                results.map { contactsResult ->
                    contactsResult.toViewState(query = query)
                }
            )
        }
        .flowOn(dispatchers.dispatcher())

    /**
     * The live query overwrites the one inside ContentState, so the field shows new text while the
     * content may still match an older query. Until both flows emit, subscribers see LoadingState.
     */
    val state = query.combine(debouncedQuery) { query, searchResult ->
        when (searchResult) {
            is ContentState -> searchResult.copy(query = query)
            else -> searchResult
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5.seconds),
        LoadingState
    )

    /**
     * Names are compared ignoring case, so this sort is case-insensitive.
     */
    private class ContactNameComparator : Comparator<PhoneContact> {
        override fun compare(a: PhoneContact, b: PhoneContact) = a.shownName.compareTo(b.shownName, ignoreCase = true)
    }

    /**
     * A blank or whitespace-only query yields letter sections. groupBy keeps first-seen order, and
     * the input is already sorted, so "anna", "bea", "Bob" give A with one item and B with two.
     */
    private fun List<PhoneContact>.buildContactItems(query: String): ContactListContent {
        // Without a query the contacts are grouped by the upper-cased first letter of their name.
        return if (query.isBlank()) ContactListContent.Sections(
            groupBy { it.shownName.first().uppercase() }.map { (k, v) ->
                ContactSection(
                    letter = k.toString(),
                    items = v.map { it.toContactItem() }
                )
            }
        )
            else {
                // Case-insensitive substring match, so "an" matches both "Anna" and "Ivan".
                val items = filter {
                    it.shownName.contains(query, ignoreCase = true)
                }.map { contact ->
                    contact.toContactItem()
                }
                // No matches gives a distinct Empty content, not an empty Items list.
                if (items.isNotEmpty()) {
                    ContactListContent.Items(items)
                } else {
                    ContactListContent.Empty
                }
            }
    }

    private fun PhoneContactsResult.toViewState(query: String): ContactListState {
        return when (this) {
            // All three unusable outcomes share one disabled state, separate from having no
            // contacts.
            Disabled, PermissionDenied, Unavailable -> DisabledContactsState
            Empty -> NoContactsState
            is Success -> ContentState(query = query, contacts = contacts.buildContactItems(query))
        }
    }

    /**
     * Maps display-name updates for the user, requested at the 48 avatar dimension, to their
     * avatar drawables.
     */
    fun getUserDisplayData(userId: String) =
        userDisplayDataUseCase.observeDisplayName(
            DisplayNameFlowProvider.Params(
                userId,
                R.dimen.avatar_size_48
            )
        ).map { it.avatarDrawable }

    /**
     * Converts the user id to a chat id and sends an action to open that chat from the contacts
     * list.
     */
    fun shareContact(userId: String) {
        viewModelScope.launch {
            sendAction(
                ChatDisplayEntry(
                    ChatOpenArguments(analytics.NavigationSource.ContactsList, ChatIdMapper.toChatId(userId))
                )
            )
        }
    }

    fun resetSearch() {
        viewModelScope.launch {
            sendAction(ChatMissingEntry)
        }
    }

    /**
     * Sends an action carrying contacts-settings arguments tagged with the contacts-list source.
     */
    fun showWarning() {
        viewModelScope.launch {
            sendAction(ChatLoadingEntry(ContactsSettingsArguments(analytics.NavigationSource.ContactsList)))
        }
    }

    fun showRetry() {
        viewModelScope.launch {
            sendAction(InviteLinkEntry(VeldaTecArguments(analytics.NavigationSource.ContactsList)))
        }
    }

    /**
     * The filtered content follows only after the 300 ms debounce.
     */
    fun setQuery(query: String) {
        this.query.value = query
    }
}
