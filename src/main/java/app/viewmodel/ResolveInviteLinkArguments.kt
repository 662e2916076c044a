/*
 * Carries the navigation source and invite token for the resolve-invite-link dialog and converts
 * them to and from a Bundle; the token is written and read under one key, so toBundle followed by
 * the Bundle constructor keeps it.
 */
package app.viewmodel

import analytics.NavigationSource
import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import app.navigation3.ArgumentsBase

data class ResolveInviteLinkArguments(
    override val source: NavigationSource,
    val token: String,
) : ArgumentsBase() {

    override val key: String
        get() = KEY

    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        token = ArgumentsBase.readString(bundle, KEY_RESOLVE_LINK_TOKEN)
    )

    /**
     * Builds arguments from a resolve-invite-link action, taking only its token.
     */
    constructor(
        source: NavigationSource,
        action: MessagingAction.ResolveInviteLink
    ) : this(
        source = source,
        token = action.token
    )

    fun toBundle(): Bundle {
        return createBundle().apply {
            putString(KEY_RESOLVE_LINK_TOKEN, token)
        }
    }

    companion object {
        private const val KEY = "Messaging.Arguments.Key.ResolveInviteLink"
        private const val KEY_RESOLVE_LINK_TOKEN = "RESOLVE_LINK_TOKEN"
    }
}
