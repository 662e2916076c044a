/*
 * Builds the contacts screen content as a suspend task. It asks the contacts repository for a
 * result and, when contacts were collected, appends the current purchase session id to the
 * returned URL and pairs it with the returned skip text.
 */
package app.analytics

import app.contacts.ContactsCollectionRepository
import app.contacts.ContactsCollectionResult
import app.melmenex.ContextRepository
import app.url.UrlUtils

class ContactsContentLoader(
    private val contextRepository: ContextRepository,
    private val contactsCollectionRepository: ContactsCollectionRepository,
) : SuspendTask<ContactsContent?> {

    override suspend fun run(): ContactsContent? {
        val contactsResult = contactsCollectionRepository.collectContacts()
        // A not-collected result and a null result both yield null, so callers get content only
        // for ContactsCollected.
        return when (contactsResult) {
            is ContactsCollectionResult.ContactsCollected -> contactsResult.toContactsContent()
            is ContactsCollectionResult.ContactsNotCollected, null -> null
        }
    }

    private fun ContactsCollectionResult.ContactsCollected.toContactsContent(): ContactsContent {
        val purchaseSessionId = contextRepository.getContext().purchaseSessionId
        val url = UrlUtils.appendSessionId(
            url = url,
            purchaseSessionId = purchaseSessionId
        )
        return ContactsContent(
            webPageUrl = url,
            skipButtonText = skipButtonText
        )
    }
}
