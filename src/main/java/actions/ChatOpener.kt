package actions

import analytics.NavigationSource
import android.content.Context
import com.yandex.messaging.action.MessagingAction
import javax.inject.Inject

/**
 * Opens messenger screens through the intents that [intentBuilder] builds. Written from its
 * callers (IntentBuilderFactory, which builds it from the IntentBuilder; ChatRequestComponent and
 * SavedTabSelector, which hand it out and hold it); the messenger's router opens call screens
 * through [open].
 */
class ChatOpener @Inject constructor(
    private val intentBuilder: IntentBuilder,
) {
    /** Starts the screen that [action] names, as an intent from [source]. */
    fun open(context: Context, action: MessagingAction, source: NavigationSource) {
        context.startActivity(intentBuilder.buildActionIntent(context, action, source, false, false))
    }
}
