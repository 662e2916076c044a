/*
 * User actions on the contact list: contact taps, permission requests, retries, query edits and
 * dismissal.
 */
package phonecontacts

sealed class ContactListEvent {
    data class ContactClicked(val userId: String) : ContactListEvent()
    object PermissionRequested : ContactListEvent()
    object Retry : ContactListEvent()
    data class QueryChanged(val query: String) : ContactListEvent()
    object Dismissed : ContactListEvent()
}
