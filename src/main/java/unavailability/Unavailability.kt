/*
 * Picks the blocking dialog to show for a book, or none, from its availability and the user's
 * access state. Each case fixes its title, description, button text and icon resources and whether
 * the dialog can be dismissed, cancelled or show an action. Restricted and LawRestricted share the
 * button text and flags and differ only by content type. The Factory invoke picks the case, and
 * toDialogParams turns the chosen case into the FeatureInfo used by the dialog.
 */
package unavailability

import com.lanvivan.core.model.UnavailabilityReason
import com.lanvivan.core.tanker.R.string
import com.lanvivan.core.ui.R.drawable
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoPrimaryButtonAction
import app.book.model.Audiobook
import app.book.model.Availability
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook

/**
 * Only the title and the three flags are public; the description, button text and icon reach the
 * UI only through toDialogParams.
 */
sealed class Unavailability(
    val titleRes: Int,
    private val descriptionRes: Int,
    private val buttonTextRes: Int,
    private val iconRes: Int,
    val isDismissible: Boolean,
    val isCancelable: Boolean,
    val isShowAction: Boolean,
) {
    data object ChildrenRestricted : Unavailability(
        titleRes = string.adult_content_unavailable_title,
        descriptionRes = string.adult_bookshelf_unavailable_description,
        buttonTextRes = string.im_understand,
        iconRes = drawable.img_feature_image_children_in_books,
        isDismissible = true,
        isCancelable = true,
        isShowAction = true,
    ) {
        /**
         * The custom toString values replace the data object default names. The nested cases
         * return only the content type, so RestrictedBook and LawRestrictedBook both print "Book".
         */
        override fun toString() = "UnavailableForChildren"
    }

    /**
     * This is the only case with all three flags false, so the user cannot close the dialog
     * without acting. toDialogParams gives it the app store button action.
     */
    data object AppExpired : Unavailability(
        titleRes = string.app_update_required_dialog_title,
        descriptionRes = string.app_update_required_dialog_description,
        buttonTextRes = string.app_update_required_btn_text,
        iconRes = drawable.img_feature_image_book_unavailable_update,
        isDismissible = false,
        isCancelable = false,
        isShowAction = false,
    ) {
        override fun toString() = "UnavailableAppExpired"
    }

    /**
     * Fixes the button text to im_understand and all three flags to true; only the title,
     * description and icon vary per content type.
     */
    sealed class Restricted(
        titleRes: Int,
        descriptionRes: Int,
        iconRes: Int,
    ) : Unavailability(
        titleRes = titleRes,
        descriptionRes = descriptionRes,
        buttonTextRes = string.im_understand,
        iconRes = iconRes,
        isDismissible = true,
        isCancelable = true,
        isShowAction = true,
    ) {
        data object RestrictedBook : Restricted(
            titleRes = string.book_unavailable_title,
            descriptionRes = string.book_unavailable_subtitle,
            iconRes = drawable.img_feature_image_book_unavailable
        ) {
            override fun toString() = "Book"
        }

        data object RestrictedComicbook : Restricted(
            titleRes = string.comicbook_unavailable_title,
            descriptionRes = string.comicbook_unavailable_subtitle,
            iconRes = drawable.img_feature_image_book_unavailable
        ) {
            override fun toString() = "Comicbook"
        }

        data object RestrictedAudiobook : Restricted(
            titleRes = string.audiobook_unavailable_title,
            descriptionRes = string.audiobook_unavailable_subtitle,
            iconRes = drawable.img_feature_image_book_unavailable
        ) {
            override fun toString() = "Audiobook"
        }
    }

    /**
     * Has the same fixed button and flags as Restricted but uses the by-law icon and titles. The
     * descriptions reuse the Restricted subtitles.
     */
    sealed class LawRestricted(
        titleRes: Int,
        descriptionRes: Int,
        iconRes: Int,
    ) : Unavailability(
        titleRes = titleRes,
        descriptionRes = descriptionRes,
        buttonTextRes = string.im_understand,
        iconRes = iconRes,
        isDismissible = true,
        isCancelable = true,
        isShowAction = true,
    ) {
        data object LawRestrictedBook : LawRestricted(
            titleRes = string.book_unavailable_by_law_title,
            descriptionRes = string.book_unavailable_subtitle,
            iconRes = drawable.ic_unavailable_by_law,
        ) {
            override fun toString() = "Book"
        }

        data object LawRestrictedComicbook : LawRestricted(
            titleRes = string.comicbook_unavailable_by_law_title,
            descriptionRes = string.comicbook_unavailable_subtitle,
            iconRes = drawable.ic_unavailable_by_law
        ) {
            override fun toString() = "Comicbook"
        }

        data object LawRestrictedAudiobook : LawRestricted(
            titleRes = string.audiobook_unavailable_by_law_title,
            descriptionRes = string.audiobook_unavailable_subtitle,
            iconRes = drawable.ic_unavailable_by_law
        ) {
            override fun toString() = "Audiobook"
        }
    }

    /**
     * Only AppExpired gets OpenAppStore; every other case gets no primary button action, and the
     * eighteen badge is never shown.
     */
    fun toDialogParams() = FeatureInfo.create(
        imageRes = iconRes,
        titleRes = titleRes,
        subtitleRes = descriptionRes,
        buttonTextRes = buttonTextRes,
        showEighteenRestrictionBadge = false,
        primaryButtonAction = if (this is AppExpired) FeatureInfoPrimaryButtonAction.OpenAppStore else FeatureInfoPrimaryButtonAction.None
    )

    companion object Factory {
        operator fun invoke(
            book: Book,
            cachedContentReader: Boolean = false,
            accessLevelsLoaded: Boolean,
            userIsChild: Boolean,
        ): Unavailability? = when (val availability = book.availability) {
            Availability.Available -> null
            // When access levels are loaded, a child gets no dialog and any other user gets
            // ChildrenRestricted. When they are not loaded, the result is AppExpired. For example,
            // loaded = true and child = false gives ChildrenRestricted.
            Availability.RestrictedByUnknownAccessLevels -> when {
                accessLevelsLoaded -> if (userIsChild) null else ChildrenRestricted
                else -> AppExpired
            }
            is Availability.Unavailable -> when {
                // The same access check comes before the reason is read, so once access levels are
                // loaded, the unavailability reason has no effect on the result.
                accessLevelsLoaded -> if (userIsChild) null else ChildrenRestricted
                else -> when (availability.reason) {
                    // A blocked item maps to its by-law case by content type. The when lists
                    // Book2, Audiobook and Comicbook with no else branch.
                    UnavailabilityReason.BLOCKED -> when (book) {
                        is Book2 -> LawRestricted.LawRestrictedBook
                        is Audiobook -> LawRestricted.LawRestrictedAudiobook
                        is Comicbook -> LawRestricted.LawRestrictedComicbook
                    }
                    // An age-rating restriction gives no dialog. Any other reason gives the
                    // Restricted case for the content type, but only when cachedContentReader is
                    // true. For example, an Audiobook with another reason and the default false
                    // gives null.
                    UnavailabilityReason.AGE_RATING_RESTRICTION -> null
                    else -> when (book) {
                        is Book2 -> Restricted.RestrictedBook
                        is Audiobook -> Restricted.RestrictedAudiobook
                        is Comicbook -> Restricted.RestrictedComicbook
                    }.takeIf { cachedContentReader }
                }
            }
        }
    }
}
