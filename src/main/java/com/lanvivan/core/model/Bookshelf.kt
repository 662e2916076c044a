/*
 * Immutable, Serializable model of a shelf of books, treated as a series when an author is
 * attached, identified by uuid, presentable and shareable. The derived flags type and isHidden are
 * fixed at construction from author and state. Changes therefore go through copy, which builds a
 * fresh instance and recomputes them. Equality and hashing cover every constructor field but not
 * the derived flags, which follow from those fields. A no-argument constructor supplies empty
 * defaults, and shareContent wraps the instance in BookshelfShareContent.
 */
package com.lanvivan.core.model

import app.book.model.Author
import app.book.model.Availability
import app.book.model.Image
import app.book.model.Presentable
import app.book.model.ShowcaseNavigation
import app.search2.BookshelfShareContent
import app.sharing.Shareable
import app.sharing.ShareTarget
import java.io.Serializable
import java.util.Date

/**
 * commentsCount is the only parameter with a default, so positional calls may leave it out, as the
 * no-argument constructor does.
 */
class Bookshelf(

    override val uuid: String,
    val title: String,
    val annotation: String,
    val cover: Image,
    val creator: UserProfile?,
    val author: Author?,
    val isEditable: Boolean,
    val isFollowing: Boolean,
    val booksCount: Int,
    val postsCount: Int,
    val followersCount: Int,
    val lastPostAt: Date,
    val state: State,
    val isNotificationsEnabled: Boolean,
    val isPublic: Boolean,
    val resourceCreators: ResourceCreators?,
    val showcaseNavigations: List<ShowcaseNavigation>,
    val isPinned: Boolean,
    val settings: Availability?,
    val ageRestriction: AgeRestriction?,
    val commentsCount: Int = 0

) : Serializable, Identifiable, Presentable, Shareable {

    // A shelf bound to an author is a series
    val type = if (author == null) Type.BOOKSHELF else Type.SERIES
    /**
     * Like type, this is evaluated once in the initializer; it is true only for State.HIDDEN, so
     * PUBLISHED yields false.
     */
    val isHidden = state == State.HIDDEN

    /**
     * Each parameter defaults to the current value, so copy(isFollowing = true) changes that one
     * field and keeps the rest; because it returns a new Bookshelf, type and isHidden are
     * recomputed from the new author and state.
     */
    fun copy(
        uuid: String = this.uuid,
        title: String = this.title,
        annotation: String = this.annotation,
        cover: Image = this.cover,
        creator: UserProfile? = this.creator,
        author: Author? = this.author,
        isEditable: Boolean = this.isEditable,
        isFollowing: Boolean = this.isFollowing,
        booksCount: Int = this.booksCount,
        postsCount: Int = this.postsCount,
        followersCount: Int = this.followersCount,
        lastPostAt: Date = this.lastPostAt,
        state: State = this.state,
        isNotificationsEnabled: Boolean = this.isNotificationsEnabled,
        isPublic: Boolean = this.isPublic,
        resourceCreators: ResourceCreators? = this.resourceCreators,
        showcaseNavigations: List<ShowcaseNavigation> = this.showcaseNavigations,
        isPinned: Boolean = this.isPinned,
        settings: Availability? = this.settings,
        ageRestriction: AgeRestriction? = this.ageRestriction,
        commentsCount: Int = this.commentsCount
    ) = Bookshelf(
        uuid = uuid,
        title = title,
        annotation = annotation,
        cover = cover,
        creator = creator,
        author = author,
        isEditable = isEditable,
        isFollowing = isFollowing,
        booksCount = booksCount,
        postsCount = postsCount,
        followersCount = followersCount,
        lastPostAt = lastPostAt,
        state = state,
        isNotificationsEnabled = isNotificationsEnabled,
        isPublic = isPublic,
        resourceCreators = resourceCreators,
        showcaseNavigations = showcaseNavigations,
        isPinned = isPinned,
        settings = settings,
        ageRestriction = ageRestriction,
        commentsCount = commentsCount
    )

    /**
     * Sharing hands the whole shelf to BookshelfShareContent, which serves as the ShareTarget.
     */
    override fun shareContent(): ShareTarget {
        return BookshelfShareContent(
            this
        )
    }

    enum class Type {
        BOOKSHELF, SERIES
    }

    enum class State {
        PUBLISHED, HIDDEN
    }

    /**
     * Each role list is nullable on its own, so a null list and an empty list are distinct values
     * and make the generated equals return false.
     */
    data class ResourceCreators(
        val authors: List<Author>?,
        val illustrators: List<Author>?,
        val translators: List<Author>?,
        val narrators: List<Author>?
    ) : Serializable

    /**
     * Fills empty strings, a blank Image, zero counts, Date(0L) at the epoch, PUBLISHED state and
     * false flags, and commentsCount takes its default 0; with a null author, type comes out
     * BOOKSHELF.
     */
    constructor() : this("", "", "", Image(), null, null, false, false, 0, 0, 0, Date(0L), State.PUBLISHED, false, false, null, emptyList(), false, null, null)

    /**
     * No member of Bookshelf itself uses this class; both text fields may be null.
     */
    data class Host(
        val name: String?,
        val avatarUrl: String?,
        val isMe: Boolean
    )

    /**
     * Compares every constructor field in declaration order and returns false at the first
     * mismatch; type and isHidden are skipped because they derive from author and state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bookshelf) return false

        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (annotation != other.annotation) return false
        if (cover != other.cover) return false
        if (creator != other.creator) return false
        if (author != other.author) return false
        if (isEditable != other.isEditable) return false
        if (isFollowing != other.isFollowing) return false
        if (booksCount != other.booksCount) return false
        if (postsCount != other.postsCount) return false
        if (followersCount != other.followersCount) return false
        if (lastPostAt != other.lastPostAt) return false
        if (state != other.state) return false
        if (isNotificationsEnabled != other.isNotificationsEnabled) return false
        if (isPublic != other.isPublic) return false
        if (resourceCreators != other.resourceCreators) return false
        if (showcaseNavigations != other.showcaseNavigations) return false
        if (isPinned != other.isPinned) return false
        if (settings != other.settings) return false
        if (ageRestriction != other.ageRestriction) return false
        if (commentsCount != other.commentsCount) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, using 0 for null ones, so equal
     * shelves hash equally; Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + annotation.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + isEditable.hashCode()
        result = 31 * result + isFollowing.hashCode()
        // Int counts enter directly: if result were 2 and booksCount were 5, this step gives
        // 31*2+5 = 67.
        result = 31 * result + booksCount
        result = 31 * result + postsCount
        result = 31 * result + followersCount
        result = 31 * result + lastPostAt.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + isNotificationsEnabled.hashCode()
        result = 31 * result + isPublic.hashCode()
        result = 31 * result + (resourceCreators?.hashCode() ?: 0)
        result = 31 * result + showcaseNavigations.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (ageRestriction?.hashCode() ?: 0)
        result = 31 * result + commentsCount
        return result
    }

    /**
     * Prints only part of the fields, ending at isNotificationsEnabled, so resourceCreators,
     * isPinned, settings, ageRestriction and commentsCount never appear; the annotation text is
     * reduced to an exists flag.
     */
    override fun toString(): String {
        return "Bookshelf(" +
            "uuid='$uuid', " +
            "title='$title', " +
            "annotation.exists=${annotation != null}, " +
            "cover=$cover, " +
            "creator=$creator, " +
            "author=$author, " +
            "isEditable=$isEditable, " +
            "isFollowing=$isFollowing, " +
            "booksCount=$booksCount, " +
            "postsCount=$postsCount, " +
            "followersCount=$followersCount, " +
            "lastPostAt=$lastPostAt, " +
            "state=$state, " +
            "isNotificationsEnabled=$isNotificationsEnabled" +
            ")"
    }
}
