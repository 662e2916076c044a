/*
 * Bridges file selection to observers: the directive handler emits each picked Uri, and consumers
 * collect it from the read-only shared flow.
 */
package app.alice.files

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectedFileHolder : SelectedFilesSource, SelectedFilesDispatcher {

    /**
     * With no replay and no extra buffer, emit waits for all current collectors, and a Uri emitted
     * while none are collecting is not kept.
     */
    private val fileEvents = MutableSharedFlow<Uri>()

    override val fileEventsFlow: SharedFlow<Uri> = fileEvents.asSharedFlow()

    override suspend fun onFileSelected(uri: Uri) {
        val result = fileEvents.emit(uri)
        Log.d("SelectedFileHolder", "onFileSelected: $uri, result: $result")
    }
}
