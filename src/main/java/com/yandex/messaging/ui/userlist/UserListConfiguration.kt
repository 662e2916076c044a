/*
 * Bundles a user list's options into one value of read-only properties with defaults, so callers
 * set only what they need through named arguments or copy. The init block checks that a user menu
 * comes only with Menu mode. Nested types give the title strings, the row mode and the disabling
 * choice.
 */
package com.yandex.messaging.ui.userlist

import com.yandex.messaging.R
import debug.Assertions
import app.chat.menu.UserMenu

data class UserListConfiguration(
    val mode: Mode = Mode.Default,
    val userWorkflowEnabled: Boolean = false,
    val bottomPadding: Int = 0,
    val userMenuBuilder: UserMenu? = null,
    val groupMenuBuilder: UserMenu? = null,
    val itemViewTypeOffset: Int = 0,
    val searchBusinessUnits: Boolean = false,
    val preferredSubtitleInfoMode: SubtitleInfoMode? = null,
    val isNewChat: Boolean = false,
    val shouldDisableByRights: Boolean = false,
    val disableDeletedUsers: DisablingType = DisablingType.None,
    val userTitleType: UserTitleType = UserTitleType.Default,
) {
    init {
        // Runs on every construction, copy included; when assertions are disabled, a bad
        // combination is accepted without notice.
        val hasMenuOutsideMenuMode = mode != Mode.Menu && userMenuBuilder != null
        if (!Assertions.isDisabled() && hasMenuOutsideMenuMode) {
            Assertions.fail("selectable list with menu not supported")
        }
    }

    /**
     * defaultTitleRes is the base string and titleRes the one shown, which equals it unless a
     * subtype overrides it; Empty yields null for both.
     */
    sealed class UserTitleType {
        abstract val defaultTitleRes: Int?

        open val titleRes: Int?
            get() = defaultTitleRes

        data object Empty : UserTitleType() {
            override val defaultTitleRes: Int? = null
        }

        data object Default : UserTitleType() {
            private val corporateTitleRes: Int = R.string.messenger_create_chat_user_group_title_corporate

            override val defaultTitleRes: Int = R.string.messenger_create_chat_user_group_title

            /**
             * Default shows the corporate string as titleRes while defaultTitleRes stays the
             * general one.
             */
            override val titleRes: Int?
                get() = corporateTitleRes
        }

        data object Short : UserTitleType() {
            private val shortTitleRes: Int = R.string.search_info_people

            /**
             * Because titleRes is not overridden, Short returns this same search string for both
             * properties.
             */
            override val defaultTitleRes: Int?
                get() = shortTitleRes
        }
    }

    /**
     * isSelectable is true only for Selectable and SelectableIndicator.
     */
    enum class Mode(val isSelectable: Boolean) {
        Default(false),
        Menu(false),
        Selectable(true),
        SelectableIndicator(true),
    }

    enum class DisablingType {
        OnlyPersonal,
        AllChats,
        None,
    }
}
