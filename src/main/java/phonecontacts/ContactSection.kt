/*
 * One letter heading with the contacts grouped beneath it.
 */
package phonecontacts

data class ContactSection(val letter: String, val items: List<ContactItem>)
