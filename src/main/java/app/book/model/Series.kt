/*
 * Models a series: its authors, cover, counts and kinds, its follow and notification flags, the
 * user's progress and its showcase navigations. Every field has a default, so Series() builds an
 * empty series with zero counts and empty lists.
 */
package app.book.model

import app.search2.SeriesShareContent
import app.sharing.ShareTarget
import com.lanvivan.core.model.SeriesKind

import java.io.Serializable

data class Series(
    override val uuid: String = "",
    override val title: String = "",
    override val authors: List<Author> = emptyList(),
    val followersCount: Int = 0,
    val partsCount: Int = 0,
    val cover: Image = Image(),
    val kinds: List<SeriesKind> = emptyList(),
    val lastPartAddedTime: Long = 0,
    val description: String = "",
    val isFollowing: Boolean = false,
    val notificationEnabled: Boolean = false,
    val userProgress: UserProgress? = null,
    val hasNewParts: Boolean = false,
    val showcaseNavigations: List<ShowcaseNavigation> =
        emptyList()
) : Shareable, Serializable, Searchable, Identifiable, Presentable {

    override fun shareContent(): ShareTarget {
        // Sharing wraps this whole series in a SeriesShareContent.
        return SeriesShareContent(this)
    }

}
