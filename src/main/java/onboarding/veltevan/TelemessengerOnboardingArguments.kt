/*
 * Holds the navigation source and the action to open once onboarding finishes, and converts both
 * to and from a Bundle. The Bundle constructor reads the source through the base class. A stored
 * action is used when present, otherwise the call list action. equals and hashCode compare only
 * these two values.
 */
package onboarding.veltevan

import android.os.Bundle
import analytics.NavigationSource
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle

class TelemessengerOnboardingArguments(
    override val source: NavigationSource,
    val pendingAction: MessagingAction
) : ArgumentsBase() {

    /**
     * MessagingAction.fromBundle may return null when no action is stored, and then
     * OpenCallList(true) becomes the pending action.
     */
    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.sourceFrom(bundle),
        pendingAction = MessagingAction.fromBundle(bundle)
            ?: MessagingAction.OpenCallList(true)
    )

    override val key = "Messaging.Arguments.Key.TelemessengerOnboarding"

    fun toBundle(): Bundle {
        // The action's entries are merged over the base bundle, so on a shared key the action's
        // value wins.
        return createBundle().apply { putAll(pendingAction.toBundle()) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemessengerOnboardingArguments) return false

        if (source != other.source) return false
        if (pendingAction != other.pendingAction) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal arguments hash alike.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + pendingAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "TelemessengerOnboardingArguments(source=$source, pendingAction=$pendingAction)"
    }
}
