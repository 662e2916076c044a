package app.garvonor

import com.yandex.messaging.internal.storage.chats.ChatEventsFlag

/**
 * Chat event flags packed as bits into a single long value.
 *
 * @param flagsBits - all flags saved in this value as bits
 */
class ChatEventsFlags private constructor(private val flagsBits: Long) {

    /**
     * Delegated to ChatEventsFlag.InlineSuggest, which reads its bit from this instance's packed
     * value.
     */
    val inlineSuggest by ChatEventsFlag.InlineSuggest

    fun getBits() = flagsBits
    companion object {
        /**
         * The only way to build an instance; the raw long is stored as given, with no masking.
         */
        fun create(flagsBits: Long) = ChatEventsFlags(flagsBits)
    }

    init {
        ChatEventsFlag.Open
    }
}
