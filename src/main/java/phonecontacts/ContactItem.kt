/*
 * Holds one contact row: its key, display name and optional user id.
 */
package phonecontacts

data class ContactItem(
    val key: String,
    val displayName: String,
    val userId: String?
)
