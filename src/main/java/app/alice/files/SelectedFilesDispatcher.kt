package app.alice.files

import android.net.Uri

/**
 * Takes a picked file's URI to its listeners, written from its callers (SelectedFileHolder, the
 * files directive handler after the picker returns).
 */
interface SelectedFilesDispatcher {
    suspend fun onFileSelected(uri: Uri)
}
