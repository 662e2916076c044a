package com.lanvivan.feature.reader2.components2.image

import com.lanvivan.feature.reader2.image.api.model.ReaderImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Images the reader taps in the text: the one to open waits here until the screen has opened it. */
class ImageManager {

    sealed interface Event {
        data class OpenImage(val image: ReaderImage) : Event
    }

    private val pending = MutableStateFlow<Event?>(null)
    val events: Flow<Event> = pending.filterNotNull()

    fun openImage(image: ReaderImage) {
        pending.value = Event.OpenImage(image)
    }

    fun onEventHandled() {
        pending.value = null
    }
}
