package app.book.model

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile

/**
 * Tells the key of an item by its concrete type: the uuid, a showcase navigation's content key or a
 * user's login.
 */
object UuidResolver {

    @JvmStatic
    fun resolveUuid(item: Identifiable): String =
        when (item) {
            is Book -> item.uuid
            is Author -> item.uuid
            is Bookshelf -> item.uuid
            is Series -> item.uuid
            is ShowcaseNavigation -> item.contentKey
            is UserProfile -> item.login
            else -> throw IllegalArgumentException("No key for ${item.javaClass.name}")
        }
}
