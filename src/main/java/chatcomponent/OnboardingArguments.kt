/*
 * Carries the navigation source, a pending messaging action and the required onboarding showing
 * type for the onboarding screen, and round-trips them through a Bundle. toBundle starts from
 * createBundle, adds the action's own entries, then the showing type under a fixed key. The Bundle
 * constructor reads them back. Equality and hashing cover all three properties.
 */
package chatcomponent

import analytics.NavigationSource
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle
import com.yandex.messaging.ui.onboarding.OnboardingShowingType

class OnboardingArguments(
    override val source: NavigationSource,
    val pendingAction: MessagingAction,
    val requiredOnboardingType: OnboardingShowingType = OnboardingShowingType.AppStart
) : ArgumentsBase() {

    override val key = "Messaging.Arguments.Key.Onboarding"

    /**
     * Missing entries fall back to defaults: a bundle without an action restores OpenChatList, and
     * one without the type restores AppStart.
     */
    constructor(bundle: Bundle) : this(
        sourceFromBundle(bundle),
        MessagingAction.fromBundle(bundle) ?: MessagingAction.OpenChatList,
        BundleCompat.getParcelable(
            bundle,
            "Messaging.OnboardingArguments.RequiredOnboardingType",
            OnboardingShowingType::class.java
        ) ?: OnboardingShowingType.AppStart
    )

    fun toBundle() = createBundle().apply {
        putAll(pendingAction.toBundle())
        // This key must match the one read in the Bundle constructor, or restoration quietly
        // yields AppStart.
        putParcelable("Messaging.OnboardingArguments.RequiredOnboardingType", requiredOnboardingType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingArguments) return false
        if (source != other.source) return false
        if (pendingAction != other.pendingAction) return false
        return requiredOnboardingType == other.requiredOnboardingType
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + pendingAction.hashCode()
        result = 31 * result + requiredOnboardingType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingArguments(source=$source, pendingAction=$pendingAction, requiredOnboardingType=$requiredOnboardingType)"
    }
}
