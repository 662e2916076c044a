/*
 * Plain value pairing a top offset with the required onboarding showing type. Equality, hashing
 * and toString use both fields, so two configurations with the same offset and type compare equal.
 */
package chatcomponent

import app.ui.util.Size
import com.yandex.messaging.ui.onboarding.OnboardingShowingType

class OnboardingConfiguration(
    private val topOffset: Size,
    private val requiredOnboardingType: OnboardingShowingType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingConfiguration) return false
        if (topOffset != other.topOffset) return false
        return requiredOnboardingType == other.requiredOnboardingType
    }

    override fun hashCode(): Int {
        var result = topOffset.hashCode()
        result = 31 * result + requiredOnboardingType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingConfiguration(topOffset=$topOffset, requiredOnboardingType=$requiredOnboardingType)"
    }
}
