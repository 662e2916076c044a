/*
 * Feeds the current SuggestData to a RecyclerView. Each row gets a TextSuggestViewHolder built
 * with the compose listener, the input controller and the suggest controller, and the holder binds
 * the item at its position. The whole list is replaced through updateSuggestions.
 */
package messaging.suggest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.input.MessageComposeListener
import app.ui.util.ViewInflater
import com.yandex.messaging.R
import javax.inject.Inject
import mentions.InputTextController

class TextSuggestAdapter @Inject constructor(
    private val sendMessageFacade: MessageComposeListener,
    private val inputTextController: InputTextController,
    private val textSuggestViewReporter: SuggestController
) : RecyclerView.Adapter<TextSuggestViewHolder>() {

    private var suggestions: SuggestData? = null

    /**
     * With no data set, the list shows zero rows.
     */
    override fun getItemCount(): Int = suggestions?.items?.size ?: 0

    override fun onBindViewHolder(holder: TextSuggestViewHolder, position: Int) {
        bindSuggestion(holder, position)
    }

    fun bindSuggestion(holder: TextSuggestViewHolder, position: Int) {
        // If the suggestions have been cleared, binding is skipped instead of failing.
        holder.bind(suggestions?.items?.get(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextSuggestViewHolder {
        return TextSuggestViewHolder(
            ViewInflater.inflate(parent, R.layout.msg_vh_text_suggest_item_view),
            sendMessageFacade,
            inputTextController,
            textSuggestViewReporter
        )
    }

    fun updateSuggestions(suggestions: SuggestData?) {
        this.suggestions = suggestions
        // Every row is rebound, since no per-item diff is computed.
        notifyDataSetChanged()
    }
}
