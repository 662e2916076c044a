/*
 * Opened carries an optional subscription state; Closed carries no data.
 */
package app.auto

import com.lanvivan.app.audio2.browser.delegates.SubscriptionState

sealed class SessionState {
    data class Opened(val subscription: SubscriptionState?) : SessionState()
    data object Closed : SessionState()
}
