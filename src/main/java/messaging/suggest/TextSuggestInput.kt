/*
 * Turns the text in the chat input into suggestion queries. A text watcher normalizes each change,
 * drops repeats and emits either a TextSuggestQuery with a hash-based id or null. suggestFlow
 * combines that with the enabled flag and yields null while disabled. The enable method can also
 * swap the length limits used for later text.
 */
package messaging.suggest

import android.text.Editable
import android.text.TextWatcher
import flows.FlowEmitter
import app.suggest.GetTextSuggestConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import mentions.InputTextController

class TextSuggestInput @Inject constructor(
    private val inputTextController: InputTextController
) {

    /**
     * One replayed value lets a later collector receive the current query, and DROP_OLDEST means
     * emitting never waits for slow collectors.
     */
    private val queryEvents = MutableSharedFlow<TextSuggestQuery?>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val enabledState = MutableStateFlow(false)
    /**
     * combine emits only once a query has been emitted at least once, since enabledState already
     * holds false.
     */
    val suggestFlow =
        combine(queryEvents.asSharedFlow(), enabledState) { query, enabled ->
            query.takeIf { enabled }
        }
    private var lastText: CharSequence? = null

    private var config: GetTextSuggestConfig = GetTextSuggestConfig()

    fun disable() {
        enabledState.value = false
    }

    /**
     * Called without an argument, it keeps the previous config.
     */
    fun enable(config: GetTextSuggestConfig = this.config) {
        this.config = config
        this.enabledState.value = true
    }

    init {
        inputTextController.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?,
                                           start: Int,
                                           count: Int,
                                           after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?,
                                       start: Int,
                                       before: Int,
                                       count: Int
            ) {
                updateQuery(s)
            }
        })
    }

    /**
     * Equal texts always give the same id, so repeated text maps to the same observed results;
     * different texts can still share an id.
     */
    private fun hashOf(s: String) = s.hashCode().toString()

    private fun updateQuery(text: CharSequence?) {
        // We discard empty lines and whitespaces at the head and tail of a line
        // and those after line breaks
        val queryText = text?.toString()?.takeIf { it.isNotBlank() }?.lines()?.mapNotNull {
            it.trim().takeIf(String::isNotEmpty)
        }?.joinToString(separator = " ")?.takeIf {
            it.length >= config.minLength
        }?.take(config.maxLength)

        // Unchanged normalized text emits nothing, and that includes null following null.
        if (lastText == queryText) return

        lastText = queryText
        FlowEmitter.emit(queryEvents, queryText?.let {
            TextSuggestQuery(queryText, hashOf(queryText))
        })
    }

    /**
     * Queries compare by text and id, so the replayed value and the dedup in suggestFlow's
     * consumers see equal queries as equal.
     */
    class TextSuggestQuery(val text: String, val id: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextSuggestQuery) return false

            if (text != other.text) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextSuggestQuery(text=$text, id=$id)"
        }


    }
}
