/*
 * Decides whether a path strategy may be used to share a photo. The checks run in order and stop
 * at the first failure: the strategy must not be restricted, must be named share_photo, and must
 * point to a file with an image MIME type. Its root must also equal one of three known media
 * directories.
 */
package io.file

import android.content.Context
import app.common.FileUtils
import app.platform2.getMimeType
import com.yandex.images.ImageStorage
import filepaths.PathResolver
import filepaths.PathStrategies
import filepaths.PathStrategy

object ShareImageAccessChecker : PathResolver {
    private fun isAllowedPath(context: Context, path: String): Boolean {
        // Compares absolute paths as exact strings, so a subfolder of these directories, or a root
        // with a trailing separator, does not match.
        return FileUtils.getPicturesDirectory(context).absolutePath == path
                || ImageStorage.getPicturesDirectory().absolutePath == path
                || FileUtils.getDownloadsDirectory().absolutePath == path
    }

    private fun isImageMimeType(path: String): Boolean {
        // A null MIME type counts as not an image.
        return getMimeType(path)?.startsWith("image/") ?: false
    }

    override fun accepts(context: Context, pathStrategy: PathStrategy): Boolean {
        return if (PathStrategies.isRestricted(pathStrategy)) {
            false
        } else if (pathStrategy.name() != "share_photo") {
            false
        } else if (!isImageMimeType(pathStrategy.filePath())) {
            false
        } else {
            isAllowedPath(context, pathStrategy.rootPath())
        }
    }
}
