/*
 * Adapts the deeplink navigator to the message handler interface by passing each handled string
 * unchanged to navigate.
 */
package app.plaque5

import app.deeplink.DeeplinkNavigator
import app.messaging.MessageHandler

internal class DeeplinkNavigatorAdapter(
    private val deeplinkNavigator: DeeplinkNavigator,
) : MessageHandler {
    override fun handle(deeplink: String) {
        deeplinkNavigator.navigate(deeplink)
    }
}
