/*
 * Holds display options for the user carousel, with defaults shared by the constructor and the
 * Builder.
 */
package app.ui.carousel

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.yandex.messaging.R

data class UserCarouselConfiguration(
    val isItemsClosable: Boolean = true,
    val nameLines: Int = 1,
    @AttrRes val nameColorAttr: Int = R.attr.messagingCommonTextSecondaryColor,
    @StringRes val emptyHintRes: Int? = null
) {
    /**
     * The Builder has no setter for emptyHintRes, so a built configuration always leaves it null,
     * and the carousel then picks its empty hint by current organization.
     */
    class Builder {
        private var isItemsClosable = true
        private var nameLines = 1
        @AttrRes
        private var nameColorAttr = R.attr.messagingCommonTextSecondaryColor

        fun setItemsClosable(isItemsClosable: Boolean): Builder = apply {
            this.isItemsClosable = isItemsClosable
        }

        fun setNameColorAttr(@AttrRes nameColor: Int): Builder = apply {
            this.nameColorAttr = nameColor
        }

        /**
         * The value is stored as given, with no range check.
         */
        fun setNameLines(nameLines: Int): Builder = apply {
            this.nameLines = nameLines
        }

        fun build(): UserCarouselConfiguration {
            return UserCarouselConfiguration(
                isItemsClosable = isItemsClosable,
                nameLines = nameLines,
                nameColorAttr = nameColorAttr
            )
        }
    }
}
