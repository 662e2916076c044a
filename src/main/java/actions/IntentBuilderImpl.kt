package actions

import analytics.NavigationSource
import android.content.Context
import android.content.Intent
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.action.toBundle
import com.yandex.messaging.activity.MessengerActivity2
import javax.inject.Inject

/**
 * Builds the intent that opens the messenger's activity on [MessagingAction]: the action's bundle
 * and its action string, which IntentParser reads back, and the source under "Chat.OPEN_SOURCE".
 * Written from IntentBuilder and its callers (SdkModule2 binds it; ChatOpener, the notifications).
 */
class IntentBuilderImpl @Inject constructor() : IntentBuilder {
    override fun buildActionIntent(
        context: Context,
        postAuthAction: MessagingAction,
        seenInSource: NavigationSource,
        loginFromAction: Boolean,
        altDestination: Boolean
    ): Intent {
        val extras = postAuthAction.toBundle()
        return Intent(context, MessengerActivity2::class.java)
            .setAction(extras.getString("ACTION_STRING"))
            .putExtras(extras)
            .putExtra("Chat.OPEN_SOURCE", seenInSource.toSourceKey())
            .putExtra("Messaging.LOGIN_FROM_ACTION", loginFromAction)
            .putExtra("Messaging.ALT_DESTINATION", altDestination)
    }
}
