package com.yandex.messaging.input.quote

import com.yandex.messaging.internal.ServerMessageRef
import javax.inject.Inject

/**
 * The quote the chat input holds: the messages a reply answers or that are forwarded with the next
 * message (ChatInputPresenter sends them, the draft keeps them, the input brick sets a reply).
 * Written from its callers; one presenter per chat input.
 */
class QuotePresenter @Inject constructor() {

    enum class QuoteType { REPLY, FORWARD }

    /** The quoted messages of one chat (chatId, empty when the sharing action is not a forward). */
    data class QuoteData(
        val chatId: String,
        val messageRefs: List<ServerMessageRef>,
        val type: QuoteType,
    )

    interface Listener {
        fun onQuoteShown()

        fun onQuoteHidden()
    }

    private var quote: QuoteData? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun currentQuote(): QuoteData? = quote

    fun hasQuote(): Boolean = quote != null

    /**
     * Sets the quote, or clears it with null. The listener hears of it when [notifyListener] is
     * set and the quote was set or cleared (not on clearing an empty quote).
     */
    fun setQuote(quote: QuoteData?, notifyListener: Boolean) {
        val had = this.quote != null
        this.quote = quote
        if (!notifyListener) return
        when {
            quote != null -> listener?.onQuoteShown()
            had -> listener?.onQuoteHidden()
        }
    }

    /** Clears the quote, telling the listener. */
    fun dismiss() = setQuote(null, true)
}
