/*
 * Shows one suggestion's text. A tap records the selection, sends the text as a custom event and
 * clears the input field.
 */
package messaging.suggest

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.timeline.MessageCallbackData
import app.input.MessageComposeListener
import com.yandex.messaging.R
import mentions.InputTextController

internal class TextSuggestViewHolder(
    itemView: View,
    private val sendMessageFacade: MessageComposeListener,
    private val inputTextController: InputTextController,
    private val reporter: SuggestController,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! throws while the holder is being built if the layout lacks this view.
     */
    private val suggestText: TextView = itemView.findViewById<TextView>(R.id.text_suggest_shown_name)!!

    fun bind(item: SuggestItem) {
        suggestText.text = item.text
        suggestText.setOnClickListener { onSuggestClick(item, it) }
    }

    private fun onSuggestClick(item: SuggestItem, view: View) {
        // Reported before sending; this call also closes the controller's session, so a later hide
        // reports nothing.
        reporter.onSuggestSelected(bindingAdapterPosition, item)
        // Callback data that fails to parse is passed on as null.
        sendMessageFacade.onCustomEvent(item.text, MessageCallbackData.parse(item.callbackData)?.data, null)
        inputTextController.clear()
    }
}
