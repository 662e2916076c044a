package graph

import app.bookshelf.BookshelfParams
import app.fragment.FragmentScreen2

/**
 * Builds the screens of the profile's settings: privacy, push notifications, theme, the profile
 * itself, a list of bookshelves and the notifications list.
 */
interface SettingsGraph {

    fun privacySettingsScreen(): FragmentScreen2

    fun pushSettingsScreen(): FragmentScreen2

    fun chooseThemeScreen(): FragmentScreen2

    fun profileScreen(): FragmentScreen2

    fun bookshelfParamsScreen(bookshelfParams: BookshelfParams): FragmentScreen2

    fun notificationsListScreen(): FragmentScreen2
}
