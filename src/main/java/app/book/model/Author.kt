/*
 * Holds an author's profile as a serializable, shareable value. It derives a publisher flag from
 * its roles and gives a shortened string form for logs.
 */
package app.book.model

import app.search2.AuthorShareContent
import com.lanvivan.core.model.AuthorRole
import java.io.Serializable

data class Author(
    val uuid: String,
    val name: String,
    val image: Image2 = Image2(),
    val worksCount: Int = 0,
    val bornAt: String? = null,
    val diedAt: String? = null,
    val aboutText: String? = null,
    val externalLinks: List<Any> = emptyList(),
    val aboutInfo: FeaturedWork? = null,
    val isActive: Boolean = false,
    val roles: List<AuthorRole> = emptyList(),
    val meta: AuthorMeta? = null
) : Serializable, Shareable, Identifiable {

    /**
     * Set once at construction from roles, so it reflects the list passed in.
     */
    val isPublisher = roles.contains(AuthorRole.Publisher)

    override fun shareContent() = AuthorShareContent(this)

    /**
     * Leaves out links, roles and meta, and shows aboutText only as present or absent.
     */
    override fun toString(): String =
        "Author(uuid='$uuid', name='$name', image=$image, worksCount=$worksCount, bornAt='$bornAt', " +
            "diedAt='$diedAt', about.exists=${aboutText != null})"
}
