/*
 * Looks up a MIME type from a file name's extension, returning null when it is unknown or empty.
 */
package app.platform2

import android.webkit.MimeTypeMap
import java.io.File

fun getMimeType(fileName: String): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        File(fileName)
            .extension
    )
        ?.takeIf { it.isNotEmpty() }
