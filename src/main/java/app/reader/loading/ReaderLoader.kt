/*
 * Declares the contract for a reader loader. It is started with load, reports its progress as a
 * StateFlow of LoadState, takes JsCommand values through handleCommand, and is torn down with
 * release.
 */
package app.reader.loading

import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import kotlinx.coroutines.flow.StateFlow

internal interface ReaderLoader {
    fun load()

    fun states(): StateFlow<LoadState>

    fun handleCommand(command: JsCommand): Boolean

    fun events(): StateFlow<LoadState>

    fun release()

    /**
     * LoadState is sealed, so a when over it needs no else branch: Loading, Loaded and Error are
     * its only subclasses.
     */
    sealed class LoadState {

        data object Loading : LoadState()

        data object Loaded : LoadState()

        data class Error(
            val error: Throwable
        ) : LoadState()
    }

}
