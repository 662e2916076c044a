/*
 * Resolves unrestricted path strategies named shared_media to files held in the messaging file
 * cache. Each file is looked up by the strategy's file id.
 */
package io.file

import android.content.Context
import com.yandex.messaging.internal.net.file.FileCacheManager
import filepaths.PathResolver
import filepaths.PathStrategies
import filepaths.PathStrategy
import java.io.File
import javax.inject.Inject

class SharedMediaFileResolver @Inject constructor(
    private val fileCacheManager: FileCacheManager,
) : PathResolver {

    override fun accepts(context: Context, pathStrategy: PathStrategy): Boolean {
        return if (PathStrategies.isRestricted(pathStrategy)) {
            false
        } else {
            pathStrategy.name() == "shared_media"
        }
    }

    /**
     * Returns null when the strategy has no file id, or when the cache has no entry for that id.
     */
    override fun resolveFile(context: Context, pathStrategy: PathStrategy): File? {
        val path = pathStrategy.fileId()
        return if (path == null) {
            null
        } else {
            fileCacheManager.getEntry(path)?.file
        }
    }
}
