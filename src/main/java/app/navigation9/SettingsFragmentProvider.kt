/*
 * Implements SettingsGraph, mostly by building the parameterless settings, theme, profile and
 * notifications screens with screen(), each keyed by its fragment's class name. Only the bookshelf
 * params screen carries data, so it is the one route handed to the injected BookshelfGraph.
 */
package app.navigation9

import app.bookshelf.BookshelfParams
import app.fragment.FragmentScreen2
import app.fragment.screen
import graph.BookshelfGraph
import graph.SettingsGraph
import app.hilt.ChooseThemeFragment
import com.lanvivan.app.NotificationsListFragment
import com.lanvivan.app.PrivacySettingsFragment
import com.lanvivan.app.PushSettingsFragment
import com.lanvivan.app.profile.ProfileFragment

internal class SettingsFragmentProvider(
    private val bookshelfGraph: BookshelfGraph,
) : SettingsGraph {

    /**
     * The key string matches the fragment class name, as in every screen built here.
     */
    override fun privacySettingsScreen(): FragmentScreen2 =
        screen("PrivacySettingsFragment") { PrivacySettingsFragment() }

    override fun pushSettingsScreen(): FragmentScreen2 =
        screen("PushSettingsFragment") { PushSettingsFragment() }

    override fun chooseThemeScreen(): FragmentScreen2 =
        screen("ChooseThemeFragment") { ChooseThemeFragment() }

    override fun profileScreen(): FragmentScreen2 =
        screen("ProfileFragment") { ProfileFragment() }

    /**
     * Parameters pass through unchanged, and BookshelfGraph decides which screen they produce.
     */
    override fun bookshelfParamsScreen(bookshelfParams: BookshelfParams): FragmentScreen2 {
        return bookshelfGraph.screenForParams(bookshelfParams = bookshelfParams)
    }

    override fun notificationsListScreen(): FragmentScreen2 =
        screen("NotificationsListFragment") { NotificationsListFragment() }
}
