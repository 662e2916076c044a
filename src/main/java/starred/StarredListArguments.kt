/*
 * Holds the navigation source and chat id for the starred list screen. It also round-trips them
 * through a Bundle under the key "Messaging.Arguments.ChatId".
 */
package starred

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class StarredListArguments(
    override val source: NavigationSource,
    val chatId: String,
): ArgumentsBase() {

    constructor(bundle: Bundle): this(
        source = ArgumentsBase.readSource(bundle),
        chatId = ArgumentsBase.readString(bundle, "Messaging.Arguments.ChatId"),
    )

    override val key: String = "Messaging.Arguments.Key.Stars.List"

    /**
     * Must write the chat id under the same key that the Bundle constructor reads.
     */
    fun toBundle() = createBundle().apply {
        putString("Messaging.Arguments.ChatId", chatId)
    }

}
