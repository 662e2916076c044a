package com.yandex.messaging.internal.view.chat

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * How much room the chat input and the views stacked on it take at the bottom of the chat: each
 * consumer reports its own height, and observers get the sum.
 */
class ChatInputHeightState @Inject constructor() {

    enum class HeightConsumer { Input, DndWarning }

    private val heights = MutableStateFlow<Map<HeightConsumer, Int>>(emptyMap())

    /** The input's own height. */
    fun setHeight(height: Int) = setHeight(HeightConsumer.Input, height)

    fun setHeight(consumer: HeightConsumer, height: Int) {
        heights.update { it + (consumer to height) }
    }

    fun clearHeight(consumer: HeightConsumer) {
        heights.update { it - consumer }
    }

    /** The combined height, emitted again only when it changes. */
    fun observeHeight(): Flow<Int> = heights.map { it.values.sum() }.distinctUntilChanged()
}
