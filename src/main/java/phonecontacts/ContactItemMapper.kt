/*
 * Converts a use-case phone contact into a ContactItem, using phoneId as its key.
 */
package phonecontacts

import contacts.PhoneContactsUseCase

fun PhoneContactsUseCase.PhoneContact.toContactItem(): ContactItem = ContactItem(
    key = phoneId,
    displayName = shownName,
    userId = userId
)
