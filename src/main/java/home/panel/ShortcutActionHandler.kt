/*
 * Builds a URI from a shortcut action and hands it to the deeplink navigator, and separately
 * shares a family invitation link as plain text. Both calls run on the IO dispatcher and return
 * the navigator's Boolean result. The action type decides how the URI is made: three types resolve
 * the link through the home component, a new window uses the parsed link as it is, and the debug
 * panel ignores the link and uses the component's base URI.
 */
package home.panel

import android.net.Uri
import com.yandex.plus.home.repository.api.model.panel.ActionType
import com.yandex.plus.home.repository.api.model.panel.ShortcutAction
import dispatchers.DispatchersProvider
import family.FamilyInvitation
import home.HomeComponent
import kotlinx.coroutines.withContext
import navigation.DeeplinkNavigator
import navigation.NativeSharingNavigator
import app.plus.shortcuts.ShortcutRepository

class ShortcutActionHandler(
    private val homeComponent: HomeComponent,
    private val deeplinkNavigator: DeeplinkNavigator,
    private val nativeSharingNavigator: NativeSharingNavigator,
    private val dispatchersProvider: DispatchersProvider,
) : ShortcutRepository {

    override suspend fun updateShortcut(action: ShortcutAction): Boolean {
        return withContext(dispatchersProvider.ioDispatcher()) {
            // A blank url falls back to the deeplink
            val deeplinkUrl = action.url.takeIf { it.isNotBlank() } ?: action.deeplink
            // This when is used as an expression with no else branch, so it must cover every
            // ActionType value.
            val uri = when (action.actionType) {
                ActionType.CURRENT_WINDOW,
                ActionType.POPUP,
                ActionType.UNKNOWN -> homeComponent.resolveUri(Uri.parse(deeplinkUrl))

                ActionType.NEW_WINDOW -> Uri.parse(deeplinkUrl)
                // The link chosen above is still computed, but this branch does not use it.
                ActionType.DEBUG_PANEL -> homeComponent.baseUri()
            }
            // The labelled return leaves only the lambda, so the navigator's result becomes the
            // value of withContext and of the whole method.
            return@withContext deeplinkNavigator.navigate(uri)
        }
    }

    override suspend fun loadShortcuts(invitation: FamilyInvitation): Boolean {
        return withContext(dispatchersProvider.ioDispatcher()) {
            // The first argument is null, and the invite URL is shared with the MIME type
            // text/plain.
            nativeSharingNavigator.share(null, invitation.inviteUrl, "text/plain")
        }
    }
}
