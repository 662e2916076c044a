/*
 * Checks that BookMappers.toBookFromItem flattens a text-book snippet, wrapped in an availability
 * item, into one book value. The test builds the nested fragments from the inside out: a shared
 * cover, an author, the book fragment, a snippet that adds publisher, topics, subscriptions and
 * readers count, and finally the item that adds the availability state. A global toggle is enabled
 * first, and with it on the book's uuid is expected to come from initUuid rather than uuid.
 */
package app.mapper

import app.book.model.Availability
import app.books2.AgeRestrictionFragment
import app.books2.AvailabilityFragment
import app.books2.AvailabilitySnippetTextBook
import app.books2.BookDetails
import app.books2.BookFragment
import app.books2.CoverFragment
import app.books2.ExternalLinkFragmentHolder
import app.books2.PersonFragment
import app.books2.ProgressTextBookFragment
import app.books2.PublisherBookFragment
import app.books2.PublisherFragment
import app.books2.ReadersCountTextBookFragment
import app.books2.SnippetBookFragment
import app.books2.SnippetTextBookFragment
import app.books2.SubscriptionsFragment
import app.books2.TopicsBookFragment
import com.lanvivan.graphql.schema.type.Role
import com.lanvivan.graphql.schema.type.UnavailabilityReason
import org.junit.Assert.assertEquals
import org.junit.Test
import uuid.InitUuidToggle

class BookMappersTest {

    @Test
    fun textBookSnippetBecomesBookWithItsPeopleAndAvailability() {
        // The toggle is assigned on a global settings holder and is not reset after the test.
        feature.toggle.AppSettings.toggle = InitUuidToggle().apply { setEnabled(true) }
        // One cover fragment is reused for the author avatar, the book cover and the publisher
        // avatar.
        val cover = CoverFragment("https://covers/1.jpg", null, null)
        // The person carries the AUTHOR role and is expected back by name in result.authors.
        val author = PersonFragment(PersonFragment.Avatar2("Image", cover), "Author One", "p-1", 3, listOf(Role.AUTHOR))
        // uuid and initUuid hold different values, so the assertion on result.uuid shows which one
        // the mapper took: "init-1".
        val book = BookFragment(
            annotation = "About it",
            name = "The Title",
            cover = BookFragment.Cover2("Image", cover),
            uuid = "u-1",
            initUuid = "init-1",
            authors = listOf(BookFragment.Author("Person", author)),
            editorAnnotation = null,
        )
        // The empty details and link lists, null progress and null age restriction feed none of
        // the asserted fields; publisher, topic, subscription and the readers count of 42 do.
        val snippet = SnippetTextBookFragment(
            "TextBook",
            SnippetTextBookFragment.Book(
                "Book",
                SnippetBookFragment(
                    "Book",
                    book,
                    PublisherBookFragment(
                        PublisherBookFragment.Publisher("Publisher", PublisherFragment(PublisherFragment.Avatar("Image", cover), "Pub", "pub-1", 7)),
                    ),
                    BookDetails(emptyList()),
                    TopicsBookFragment(listOf(TopicsBookFragment.Topic("Novels", 10, "t-1"))),
                    ExternalLinkFragmentHolder(emptyList()),
                ),
            ),
            SnippetTextBookFragment.Availability(
                "Availability",
                SubscriptionsFragment(SubscriptionsFragment.Subscription(listOf("plus"))),
                AgeRestrictionFragment(null),
            ),
            ProgressTextBookFragment(null),
            ReadersCountTextBookFragment(42),
        )
        // The outer item carries an Unavailable state with reason BLOCKED from the GraphQL enum;
        // the last assertion expects the same reason in the core model's own UnavailabilityReason.
        val item = AvailabilitySnippetTextBook(
            "TextBook",
            AvailabilitySnippetTextBook.Availability(
                "Availability",
                AvailabilityFragment(null, AvailabilityFragment.State("Unavailable", null, AvailabilityFragment.OnUnavailable(UnavailabilityReason.BLOCKED))),
            ),
            snippet,
        )

        val result = BookMappers.toBookFromItem(item)

        assertEquals("init-1", result.uuid)
        assertEquals("The Title", result.title)
        assertEquals(listOf("Author One"), result.authors.map { it.name })
        assertEquals(listOf("Pub"), result.publishers.map { it.name })
        assertEquals(42, result.readersCount)
        // The subscription list ["plus"] comes back unchanged as the access restrictions.
        assertEquals(listOf("plus"), result.accessRestrictions)
        // With the single topic "Novels", firstGenre is that topic's name.
        assertEquals("Novels", result.firstGenre)
        assertEquals(
            Availability.Unavailable(com.lanvivan.core.model.UnavailabilityReason.BLOCKED),
            result.availability,
        )
    }
}
