/*
 * Maps publisher fragments onto the Author model, with the role list fixed to Publisher alone.
 */
package app.mapper

import app.book.model.Author
import app.books2.FullPublisherFragment
import app.books2.PublisherFragment
import com.lanvivan.core.model.AuthorRole

object PublisherMapper {

    /**
     * The full fragment also supplies the about text, and external links are always set to an
     * empty list.
     */
    fun toPublisher(fullPublisher: FullPublisherFragment): Author {
        return Author(
            uuid = fullPublisher.uuid,
            name = fullPublisher.name,
            image = fullPublisher.avatar.coverFragment.toImage(),
            worksCount = fullPublisher.worksCount,
            aboutText = fullPublisher.about,
            externalLinks = emptyList(),
            roles = listOf(AuthorRole.Publisher)
        )
    }

    /**
     * This lighter variant is called for search results and does not pass about text or external
     * links.
     */
    fun toPublisherFromBook(publisher: PublisherFragment): Author =
        Author(
            uuid = publisher.uuid,
            name = publisher.name,
            image = publisher.avatar.coverFragment.toImage(),
            worksCount = publisher.worksCount,
            roles = listOf(AuthorRole.Publisher)
        )
}
