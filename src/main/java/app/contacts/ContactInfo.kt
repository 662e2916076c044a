/*
 * Holds a contact's identifiers and names; displayName uses the system name unless it is null or
 * blank, then contactName.
 */
package app.contacts

data class ContactInfo(
    val userId: String?,
    val phoneId: String?,
    val contactName: String?,
    val systemDisplayName: String?,
    val systemContactId: Long?,
    val systemLookupId: String?,
    val phone: String?
) {

    val displayName: String? =
        if (systemDisplayName.isNullOrBlank()) contactName else systemDisplayName
}
