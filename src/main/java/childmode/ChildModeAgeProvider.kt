/*
 * Supplies child-mode state and its maximum age to the age-restriction header logic.
 */
package childmode

import app.agerestriction.AgeRestrictionHeaderManager
import app.childmode.repository.ChildModeRepository
import javax.inject.Inject

class ChildModeAgeProvider @Inject constructor(
    private val childModeRepository: ChildModeRepository
) : AgeRestrictionHeaderManager {

    override fun isActive(): Boolean = childModeRepository.isChildModeActive()

    /**
     * When the repository has no restriction, the age limit is 18.
     */
    override fun ageRestriction(): Int =
        childModeRepository.getAgeRestriction()?.maxAge ?: 18
}
