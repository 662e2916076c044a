package app.files

import android.content.Context
import android.net.Uri
import app.logging.Logger2
import java.io.File
import java.io.IOException

/**
 * Performs path resolution and some validation.
 * 1. Checks whether this uri is references local resource
 * 2. Checks whether resource is available
 * 3. Returns path
 */
class FileResolver(
    private val delegate: FileLocator,
    private val pathStrategyFactory: MediaSourceResolver
) {

    /**
     * Returns null for a missing context, a non-local or unavailable source, a file that is not
     * found, or a canonical path that fails.
     */
    fun resolveFile(context: Context?, uri: Uri): File? {
        if (context == null)
            return null

        val source = pathStrategyFactory.resolve(uri)
        if (!source.isLocal)
            return null

        // Availability is checked before locateFile, whose default needs a non-null path.
        if (!delegate.isAvailable(context, source))
            return null

        return delegate.locateFile(context, source)?.run {
            try {
                canonicalFile
            } catch (e: IOException) {
                // The IOException is not rethrown, so callers get null; it is logged only when
                // Logger2 is not silent.
                if (!Logger2.isSilent())
                    Logger2.logError("Failed to resolve canonical path for $this", e)
                null
            }
        }
    }
}
