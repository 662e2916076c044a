package filepaths

import android.content.Context
import java.io.File

/**
 * Written from its callers (io.file's resolvers): decides whether it serves a path strategy and
 * finds the file behind it.
 */
interface PathResolver {
    fun accepts(context: Context, pathStrategy: PathStrategy): Boolean

    /** Null when this resolver has no file for the strategy. */
    fun resolveFile(context: Context, pathStrategy: PathStrategy): File? = null
}
