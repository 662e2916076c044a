/*
 * Navigation arguments that pair a NavigationSource with a MessagingAction, both written into one
 * Bundle.
 */
package app.chat.factories

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle

class UnauthorizedArguments(
    override val source: NavigationSource,
    val action: MessagingAction
) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        action = MessagingAction.fromBundle(bundle) ?: MessagingAction.NoAction
    )

    override val key: String get() = KEY

    fun toBundle(): Bundle {
        // The action's entries are merged into the base bundle, so they share its key space.
        return createBundle().also { bundle ->
            bundle.putAll(action.toBundle())
        }
    }

    companion object {
        private const val KEY = "Messaging.Arguments.Key.Unauthorized"
    }
}
