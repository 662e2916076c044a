/*
 * Holds a profile's child-restriction flags, set directly or read from an AccountProvider, and
 * derives whether any child restriction applies.
 */
package app.layout.params

import app.restriction2.AccountProvider
import com.lanvivan.core.model.AgeRestriction

data class ProfileChildRestrictionState(
    val isChildMode: Boolean = false,
    val isChildAccount: Boolean = false,
    val ageRestriction: AgeRestriction? = null,
    val modeAgeRestriction: AgeRestriction? = null,
    val pinExists: Boolean = false,
) {

    constructor(restriction: AccountProvider) : this(
        isChildMode = restriction.isChildMode,
        isChildAccount = restriction.isActive && !restriction.isChildMode,
        ageRestriction = restriction.ageRestriction,
        modeAgeRestriction = restriction.modeAgeRestriction,
        pinExists = restriction.pinExists
    )

    val isChildRestricted: Boolean
        get() = isChildMode || isChildAccount
}
