/*
 * Bundles a call's state and chat with the optional name and avatar shown for it.
 */
package calls.ui

import android.graphics.drawable.Drawable
import com.yandex.messaging.ChatRequest

data class CallStatus(
    val callDisplayInfo: CallState,
    val chatRequest: ChatRequest,
    val name: String? = null,
    val avatar: Drawable? = null,
)
