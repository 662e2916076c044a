package app.reader.image

import com.lanvivan.feature.reader2.image.api.model.ReaderImage
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for image display management
 */
interface ImageDisplayManager {

    /**
     * Reactive state of image display
     */
    val stateFlow: StateFlow<ImageState>

    /**
     * Handles a touch command; returns true when it is consumed
     */
    fun shouldShow(command: JsCommand): Boolean

    /**
     * Returns the display to its initial state.
     */
    fun reset()

    /**
     * Possible states of image display
     */
    sealed class ImageState {
        /**
         * Image is not displayed
         */
        data object NotShown : ImageState()

        /**
         * Image is displayed
         * @param bookUuid The book uuid where image will be displayed
         * @param image The image to display
         */
        data class Shown(val bookUuid: String, val image: ReaderImage) : ImageState()
    }
}
