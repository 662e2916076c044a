package phonecontacts

/**
 * The loaded contacts as shown: grouped by first letter without a query, a flat list of matches
 * with one, or Empty when nothing matches.
 */
sealed class ContactListContent {
    data class Sections(val sections: List<ContactSection>) : ContactListContent()
    data class Items(val items: List<ContactItem>) : ContactListContent()
    data object Empty : ContactListContent()
}
