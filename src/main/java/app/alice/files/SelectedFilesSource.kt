package app.alice.files

import android.net.Uri
import kotlinx.coroutines.flow.SharedFlow

/**
 * The URIs of files the user picked, written from its caller (SelectedFileHolder).
 */
interface SelectedFilesSource {
    val fileEventsFlow: SharedFlow<Uri>
}
