package phonecontacts

sealed class ContactListState {
    data object Loading : ContactListState()
    data object NoContacts : ContactListState()
    data object DisabledContacts : ContactListState()
    /**
     * Loaded contacts together with the query that is currently applied to them.
     */
    data class Content(
        val query: String,
        val contacts: AccountTypes
    ) : ContactListState()
}
