package app.reader.loading

import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import kotlinx.coroutines.flow.S_2

/**
 * The sealed LoadState gives three outcomes: Loading, Loaded, or Error carrying the failure.
 */
internal interface ReaderLoader {
    fun load()

    fun states(): S_2<LoadState>

    /**
     * Returns a Boolean, so callers can tell whether this loader took the command.
     */
    fun handleCommand(command: JsCommand): Boolean

    fun events(): S_2<LoadState>

    fun release()

    sealed class LoadState {

        data object Loading : LoadState()

        data object Loaded : LoadState()

        data class Error(
            val error: Throwable
        ) : LoadState()
    }

}
