/*
 * Keeps the image display state in a StateFlow that starts as NotShown. shouldShow turns an
 * ImageTouch command into Shown, carrying the open book's uuid and a ReaderImage built from the
 * touch's resource id and rect. reset returns the state to NotShown.
 */
package com.lanvivan.feature.reader2.image.impl

import app.reader.image.ImageDisplayManager
import com.lanvivan.feature.reader2.image.api.model.ReaderImage
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reader.content.ReaderContentState

class ReaderImageController @Inject constructor(
    private val bookManager: ReaderContentState,
) : ImageDisplayManager {

    private val state = MutableStateFlow<ImageDisplayManager.ImageState>(ImageDisplayManager.ImageState.NotShown)

    override val stateFlow: StateFlow<ImageDisplayManager.ImageState> = state.asStateFlow()

    override fun shouldShow(touch: JsCommand): Boolean {
        if (touch is JsCommand.ImageTouch) {
            // If there is no serial or uuid, the touch is declined and the state is left as it
            // was. Any command that is not an ImageTouch is declined the same way.
            val bookUuid = bookManager.serial?.uuid ?: return false
            state.value = ImageDisplayManager.ImageState.Shown(bookUuid, ReaderImage(touch.resourceId, touch.rect))
            return true
        }
        return false
    }

    override fun reset() {
        state.value = ImageDisplayManager.ImageState.NotShown
    }
}
