/*
 * Defines four fixed age tiers, each with a minimum age and a display text, as singleton objects.
 * Factory turns a raw age into a tier and builds the list of tiers to offer.
 */
package child.age

import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.UiText

sealed class AgeRestriction(val minAge: Int, val text: UiText) {
    object AllAges : AgeRestriction(0, UiText.StringResource(R.string.age_restriction_for_all))

    object Children : AgeRestriction(6, UiText.StringResource(R.string.age_restriction_for_children))

    object Teenagers : AgeRestriction(12, UiText.StringResource(R.string.age_restriction_for_teenagers))

    object TeenagersPlus :
        AgeRestriction(16, UiText.StringResource(R.string.age_restriction_for_teenagers_plus))

    companion object Factory {
        /**
         * Only the exact values 0, 6, 12 and 16 map to a tier; any other value, such as 7, throws
         * rather than rounding.
         */
        fun forAge(age: Int): AgeRestriction =
            when (age) {
                0 -> AllAges
                6 -> Children
                12 -> Teenagers
                16 -> TeenagersPlus
                else -> throw IllegalArgumentException("Unknown age restriction value")
            }

        // Skips the leading restrictions above [age] and keeps everything from the first one that fits.
        fun restrictionsUpTo(age: Int): List<AgeRestriction> {
            // Once set, this flag keeps every later element even if its minAge exceeds age.
            // Because AllAges (minAge 0) comes first, any age of zero or more returns all four
            // tiers; age 6, for example, still keeps Teenagers and TeenagersPlus. A negative age
            // returns an empty list.
            var result = false
            return listOf(
                AllAges,
                Children,
                Teenagers,
                TeenagersPlus,
            ).filter { ageRestriction ->
                if (result) return@filter true

                if (ageRestriction.minAge <= age) {
                    result = true
                    return@filter true
                }
                return@filter false
            }
        }
    }
}
