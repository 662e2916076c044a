package messenger.profile.ui

import android.graphics.drawable.Drawable
import com.lanvivan.core.ui.utils.UiText

/**
 * One organization of the settings screen's switcher: its id, its name (resolved when shown), its
 * logo, whether the user is only a guest there, and its unread counter. Written from its caller
 * (ui.settings.buttons' createOrganizationButtons).
 */
internal data class OrganizationItem(
    val id: Long,
    val title: UiText,
    val logo: Drawable,
    val isGuest: Boolean,
    val counter: Int,
)
