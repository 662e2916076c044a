/*
 * Holds the status text and spinner flag shown for a connection status.
 */
package app.chat.admins

import android.content.Context
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus

data class DisplayedConnectionStatus(
    val text: String,
    val showProgress: Boolean
) {
    /**
     * Uses an empty string when the status has no text resource.
     */
    constructor(context: Context, status: ConnectionStatus): this(
        status.textResId()?.let { context.getString(it) } ?: "",
        status.showProgress()
    )
}
