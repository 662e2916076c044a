/*
 * Reports whether bubbles can be offered. This needs API level R (30) or newer and conversations
 * enabled in the messaging configuration.
 */
package app.notifications

import android.os.Build
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

class BubblesAvailability @Inject constructor(
    private val config: MessagingConfiguration,
) {

    fun supportsBubbles(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                config.areConversationsEnabled
    }
}
