/*
 * Holds one user's impression of a resource with its likes, comments and emotions, and can share
 * itself or take a newer copy of its resource.
 */
package app.book.model

import app.search2.ImpressionShareContent
import app.sharing.Identifiable
import com.lanvivan.core.model.UserProfile
import java.io.Serializable
import java.util.Date

data class Impression(
    override val uuid: String,
    val content: String?,
    val createdAt: Date,
    override val isLiked: Boolean,
    override val likesCount: Int,
    override val likerAvatarUrls: List<*> = emptyList<String>(),
    override val commentsCount: Int,
    val isUnsynced: Boolean,
    val creator: UserProfile,
    val resource: ImpressionResource,
    val emotions: List<Emotion>,
) : Resource2, Likable, Commentable, Identifiable, Reportable, Shareable, Serializable {

    /**
     * Follows the visibility of the attached resource.
     */
    val isResourceVisible: Boolean
        get() = resource.isVisible

    override fun shareContent(): ImpressionShareContent = ImpressionShareContent(this)

    override fun update(value: Any): Impression? {
        // Only an ImpressionResource with the same uuid and the same runtime class is accepted,
        // giving a copy that holds it; any other value gives null.
        return (value as? ImpressionResource)
            ?.takeIf { resource.uuid == it.uuid && resource::class.java == it::class.java }
            ?.let { copy(resource = it) }
    }
}
