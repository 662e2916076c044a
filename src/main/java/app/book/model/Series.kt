package app.book.model

import app.search2.SeriesShareContent
import app.sharing.ShareTarget
import app.sharing.Shareable
import java.io.Serializable

/**
 * Every field has a default, so Series() builds an empty series with an empty uuid and zero
 * counts.
 */
data class Series(
    override val uuid: String = "",
    override val title: String = "",
    override val authors: List<Translatable> = emptyList(),
    val followersCount: Int = 0,
    val partsCount: Int = 0,
    val cover: Image = Image(),
    val kinds: List<Translatable> = emptyList(),
    val lastPartAddedTime: Long = 0,
    val description: String = "",
    val isFollowing: Boolean = false,
    val notificationEnabled: Boolean = false,
    val userProgress: UserProgress? = null,
    val hasNewParts: Boolean = false,
    val showcaseNavigations: List<ShowcaseNavigation> =
        emptyList()
) : Shareable, Serializable, Searchable, Identifiable {

    /**
     * Sharing a series always goes through SeriesShareContent, built from this whole instance.
     */
    override fun shareTarget(): ShareTarget {
        return SeriesShareContent(this)
    }

}
