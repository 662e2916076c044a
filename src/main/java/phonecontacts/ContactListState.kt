/*
 * Screen states: loading, no contacts, contacts disabled, or content with the current search
 * query.
 */
package phonecontacts

sealed class ContactListState {
    data object LoadingState : ContactListState()
    data object NoContactsState : ContactListState()
    data object DisabledContactsState : ContactListState()
    data class ContentState(
        val query: String,
        val contacts: ContactListContent
    ) : ContactListState()
}
