/*
 * Wraps the quote-attach container found in the chat input's root view. It exposes that
 * container's view and passes visibility changes through the VisibleView wrapper, whose two id
 * arguments name the same container.
 */
package app.chat.quote

import app.chat.input.ChatInputView
import android.view.View
import com.yandex.alicekit.core.views.IdVisibleView
import com.yandex.alicekit.core.views.VisibleView
import com.yandex.messaging.R
import javax.inject.Inject

internal class ChatQuoteAttachView @Inject constructor(
    ui: ChatInputView
) {

    private val container: VisibleView = IdVisibleView(
        ui.root,
        R.id.chat_quote_attach_container,
        R.id.chat_quote_attach_container
    )

    val view: View
        get() = container.view

    fun setVisibility(visibility: Int) {
        container.visibility = visibility
    }

}
