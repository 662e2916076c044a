/*
 * Holds the tiers offered on the age screen, the chosen tier, and whether the screen edits an
 * existing setting.
 */
package child.age

data class ChildModePinState(
    val ageRestriction: List<AgeRestriction> = emptyList(),
    val selectedAge: AgeRestriction? = null,
    val isAgeRestrictionChangeFlow: Boolean = false,
) {
    fun hasSelectedAge(): Boolean = selectedAge != null
}
