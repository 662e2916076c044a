/*
 * Describes what the navigation bar shows: the ordered visible items, the selected one and an AI
 * rebranding flag. Every item maps to a `MainActivityParams.AdapterPosition`, whose `position`
 * gives the item's index and its sort order. Each item also supplies a test tag and a label string
 * resource. Tab items add normal and selected icons, and they resolve their position, tag and
 * label through exhaustive `when` branches. Ai and Profile instead fix these as plain properties.
 */
package com.lanvivan.app.main.view.navbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanvivan.R
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.zion.R as ZionR

data class MainNavBarState(
    val visibleItems: List<NavItem>,
    val selectedItem: NavItem,
    val aiRebrandingEnabled: Boolean,
) {
    sealed interface NavItem : Comparable<NavItem> {
        val adapterPosition: MainActivityParams.AdapterPosition
        val index get() = adapterPosition.position

        override fun compareTo(other: NavItem): Int = compareByIndex(other)
        /**
         * Items are ordered by subtracting indexes. For example, index 0 against index 2 gives -2,
         * so the first sorts earlier. Two items with the same position compare as equal.
         */
        fun compareByIndex(other: NavItem) = index - other.index

        val testTag: String
        @get:StringRes val labelRes: Int

        data object Ai: NavItem {
            override val adapterPosition: MainActivityParams.AdapterPosition = MainActivityParams.AdapterPosition.CONDUCTOR
            override val testTag: String = "CONDUCTOR_CONTAINER_TEST_TAG"

            @get:StringRes override val labelRes: Int = R.string.main_lanvivanAiTabTitle
        }

        sealed class TabItem(
            @get:DrawableRes val iconRes: Int,
            @get:DrawableRes val selectedIconRes: Int,
        ): NavItem {
            data object MyBooks : TabItem(
                iconRes = R.drawable.zion_ic_lanvivan_menu,
                selectedIconRes = R.drawable.zion_ic_lanvivan_menu_selected,
            )

            data object Library: TabItem(
                iconRes = R.drawable.zion_ic_library_menu,
                selectedIconRes = R.drawable.zion_ic_libaryty_menu_selected,
            )

            /**
             * Both drawables are the same, so selecting Search does not change its icon.
             */
            data object Search : TabItem(
                iconRes = R.drawable.ic_folder_square,
                selectedIconRes = R.drawable.ic_folder_square,
            )

            /**
             * The `when` is exhaustive over the three sealed objects. Adding a TabItem needs a new
             * branch here and in the two getters below.
             */
            override val adapterPosition: MainActivityParams.AdapterPosition
                get() = when(this) {
                    Library -> MainActivityParams.AdapterPosition.SHOWCASE
                    MyBooks -> MainActivityParams.AdapterPosition.MY_BOOKS
                    Search -> MainActivityParams.AdapterPosition.SEARCH
                }

            override val testTag: String
                get() = when(this) {
                    Library -> "SHOWCASE_CONTAINER_TEST_TAG"
                    MyBooks -> "MY_BOOKS_CONTAINER_TEST_TAG"
                    Search -> "SEARCH_CONTAINER_TEST_TAG"
                }

            @get:StringRes override val labelRes: Int
                get() = when(this) {
                    Library -> R.string.main_showcaseTabTitle
                    MyBooks -> R.string.main_allBooksTabTitle
                    Search -> ZionR.string.zion_search_tabTitle
                }
        }

        /**
         * Profile is a data class, so equality compares all five fields. Two profiles that differ
         * only in, say, `showBadge` are unequal. With `isChildMode = true`, the default avatar
         * shows even when `avatarUrl` is set.
         */
        data class Profile(
            val showBadge: Boolean = false,
            val hasPlus: Boolean = false,
            val ageRestriction: String? = null,
            val avatarUrl: String? = null,
            val isChildMode: Boolean = false,
        ): NavItem {
            override val adapterPosition: MainActivityParams.AdapterPosition = MainActivityParams.AdapterPosition.PROFILE
            override val testTag: String = "PROFILE_CONTAINER_TEST_TAG"

            @StringRes override val labelRes: Int = R.string.main_profileTabTitle

            /** A subscriber's avatar gets the gradient ring. */
            val hasGradientBorder: Boolean get() = hasPlus

            /** A child profile or a profile without a photo shows the default avatar. */
            val showDefaultAvatar: Boolean get() = isChildMode || avatarUrl == null
        }
    }
}
