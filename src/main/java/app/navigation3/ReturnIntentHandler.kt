/*
 * Rebuilds a navigation back stack from an incoming intent. The intent must carry the return
 * action plus parallel lists of screens and their argument bundles. Each screen is paired with its
 * bundle by index; the last screen becomes the destination and the rest become the back stack,
 * replacing the current task. handle returns false without navigating for any other intent.
 */
package app.navigation3

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import chat.navigation.Navigator
import chat.navigation.createScreen
import com.yandex.messaging.navigation.lib.NavFlag
import com.yandex.messaging.navigation.lib.NavOptions
import com.yandex.messaging.navigation.lib.Screen
import app.mediabrowser.ImageViewerOpener as MediaBrowserScreen
import javax.inject.Inject

class ReturnIntentHandler @Inject constructor(
    private val navigator: Navigator
) {

    private fun isReturnIntent(intent: Intent): Boolean {
        val extras = intent.extras ?: return false

        return intent.action == INTENT_ACTION
            && extras.containsKey(INTENT_EXTRA_SCREENS)
            && extras.containsKey(INTENT_EXTRA_SCREENS_ARGS)
    }

    fun handle(intent: Intent?): Boolean {
        if (intent == null || !isReturnIntent(intent)) return false

        val extras = checkNotNull(intent.extras) { "no extras in intent" }
        val screensArgs =
            requireNotNull(BundleCompat.getParcelableArrayList(extras, INTENT_EXTRA_SCREENS_ARGS, Bundle::class.java))

        val screens = requireNotNull(BundleCompat.getParcelableArrayList(extras, INTENT_EXTRA_SCREENS, Screen::class.java))

        // Pairing is by position, so the args list must be at least as long as the screens list,
        // or indexing throws.
        val newScreens = screens.mapIndexed { index, item ->
            val newScreen = item.copy(args = screensArgs[index])
            val mediaBrowserKey = createScreen(MediaBrowserScreen::class).key
            if (item.key == mediaBrowserKey) {
                // The source tab is written only for image-viewer screens, and only into a
                // non-null args bundle.
                newScreen.args?.putString("Messaging.Arguments.SourceTab", "Links")
            }
            newScreen
        }

        // An empty screens list makes last() throw; with a single screen the back stack is empty.
        val target = newScreens.last()
        val backStack = newScreens.subList(0, newScreens.size - 1)

        navigator.navigate(target, null, NavOptions(navFlag = NavFlag.CLEAR_TASK, backStack = backStack))

        return true
    }

    private companion object {
        const val INTENT_ACTION = "Messenger.ReturnIntent"
        const val INTENT_EXTRA_SCREENS = INTENT_ACTION + ".Data.Screens"
        const val INTENT_EXTRA_SCREENS_ARGS = INTENT_ACTION + ".Data.Screen.Args"
    }

}
