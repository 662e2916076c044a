/*
 * Suspending fetch by accepted types with a needFile flag; Factory.create backs it with
 * FileChooserLauncher.
 */
package app.launcher

import app.filechooser.FileChooserLauncher
import app.logging.level.Logger2

interface Fetcher {
    companion object Factory {
        fun create(logger: Logger2): Fetcher = FileChooserLauncher(
            logger=logger
        )
    }

    suspend fun fetch(
        acceptedTypes: Array<String>,
        needFile: Boolean,
    ): Any?
}
