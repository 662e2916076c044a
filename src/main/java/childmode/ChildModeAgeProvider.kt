package childmode

import agerestriction.AgeRestrictionHeaderManager
import childmode.repository.ChildModeRepository
import javax.inject.Inject

class ChildModeAgeProvider @Inject constructor(
    private val childModeRepository: ChildModeRepository
) : AgeRestrictionHeaderManager {

    override fun isActive(): Boolean = childModeRepository.isActive

    /**
     * Falls back to 18 when no restriction is set. The restriction's maxAge is reported as the
     * minimum age.
     */
    override fun getMinimumAge(): Int =
        childModeRepository.ageRestriction?.maxAge ?: 18
}
