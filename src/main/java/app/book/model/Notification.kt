/*
 * Immutable notification holding the acting profile, creation time, an optional primary deeplink
 * and ordered content pieces.
 */
package app.book.model

import com.lanvivan.core.model.UserProfile
import java.util.Date

data class Notification2(
    val key: String,
    val activist: UserProfile,
    val createdAt: Date,
    val primaryDeeplink: String?,
    val elements: List<ContentElement>
) {

    /**
     * One text fragment, whose own deeplink may be null.
     */
    data class ContentElement(
        val text: String,
        val deeplink: String?
    )

}
