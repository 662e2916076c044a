/*
 * Availability check plus a default lookup returning the path's File only when it is a regular
 * file.
 */
package app.files

import android.content.Context
import java.io.File

interface FileLocator {

    fun isAvailable(context: Context, source: MediaSource): Boolean

    fun locateFile(context: Context, pathStrategy: MediaSource): File? {
        return File(pathStrategy.path!!).takeIf { it.isFile }
    }
}
