/*
 * A snapshot of a possibly absent profile with its plus and child-mode flags.
 */
package app.childaccount

import com.lanvivan.core.model.UserProfile

data class UserProfileState(
    val userProfile: UserProfile?,
    val hasPlus: Boolean,
    val isChildModeOn: Boolean,
)
