/*
 * Builds the Intent that returns the user to the messenger activity. When the activity is a
 * MessengerActivity2 that reports a current state, the navigator's back-stack screens and their
 * args are packed under fixed extra keys with a fixed action. Otherwise a bare MessengerActivity2
 * intent is used. get() applies the multiple-task flag helper to either result.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.yandex.messaging.activity.MessengerActivity2
import com.yandex.messaging.navigation.lib.Screen
import intents.IntentFactory
import app.ui.util.IntentUtils
import chat.navigation.Navigator
import navigator.createScreen
import util.Assertions

class ReturnIntentProvider(
    private val activity: Activity,
    private val navigator: Navigator
): IntentProvider {

    private val messengerActivity: MessengerActivity2? = activity as? MessengerActivity2


    private fun resolveReturnIntent(): Intent {
        val messengerActivity = messengerActivity
        // A different activity type or a null current state skips buildReturnIntent, and the bare
        // fallback intent is used.
        val intent = messengerActivity?.getCurrentState()?.let { addChatFolderUiState ->
            buildReturnIntent(addChatFolderUiState)
        }
        return intent ?: IntentFactory.createIntent(activity, MessengerActivity2::class.java)
    }

    private fun buildReturnIntent(uiState: AddChatFolderUiState): Intent? {
        // Copied into an ArrayList because putParcelableArrayListExtra requires one. An empty back
        // stack makes last() throw below.
        val backstack: ArrayList<Screen> = ArrayList(navigator.backStack)
        // Args are mapped in stack order, so index i in both extras describes the same screen.
        val arguments = ArrayList(backstack.map { it.args })
        // The top of the back stack is expected to be the screen of the current state.
        Assertions.assertTrue(backstack.last().key == createScreen(uiState::class).key)
        val intent = IntentFactory.createIntent(activity, MessengerActivity2::class.java)
        intent.putParcelableArrayListExtra("Messenger.ReturnIntent.Data.Screens", backstack)
        intent.putParcelableArrayListExtra("Messenger.ReturnIntent.Data.Screen.Args", arguments)
        intent.setAction("Messenger.ReturnIntent")
        return intent
    }

    override fun get(): Intent {
        val returnIntent = resolveReturnIntent()

        return IntentUtils.addMultipleTaskFlag(returnIntent)
    }

}
