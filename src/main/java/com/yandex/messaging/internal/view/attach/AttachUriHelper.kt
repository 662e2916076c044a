/*
 * Builds AttachInfo for a Uri and builds content Uris under the app's file provider authority,
 * which is the package name plus a string-resource suffix. A file-scheme Uri is read straight from
 * the file system. Any other Uri first gets its MIME type, then its image size when that type is
 * an image, then its name and size from a content resolver query. A null cursor or an empty result
 * falls back to an AttachInfo with an empty name, zero size, null MIME type and 0x0 dimensions.
 */
package com.yandex.messaging.internal.view.attach

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.provider.MediaStore
import com.yandex.messaging.R
import media.ImageSizeReader
import app.ui.util.ContentUriInfo
import app.ui.util.FileUtils
import java.io.File

object AttachUriHelper {

    /**
     * Only name and size are queried. The MIME type and dimensions come from the separate calls
     * above the query.
     */
    private val PROJECTION = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE
    )

    fun resolveAttachInfo(context: Context, uri: Uri): AttachInfo {
        val uriPath = uri.path
        // In the file branch, dimensions stay 0x0 even for images, because ImageSizeReader is not
        // called here.
        if ("file" == uri.scheme && uriPath != null) {
            val file = File(uriPath)
            return AttachInfo(
                uri,
                null,
                null,
                file.name,
                file.length(),
                FileUtils.getMimeTypeFromFile(file),
                0,
                0
            )
        }

        val fileType = ContentUriInfo.getMimeType(context, uri)
        var imageSize = Point(0, 0)
        // Non-image types keep the 0x0 default.
        if (AttachInfo.isImage(fileType)) {
            imageSize = ImageSizeReader.getImageSize(context, uri)
        }

        val cursor = context.contentResolver.query(
                uri,
                PROJECTION, null, null, null, null
        )
        if (cursor != null) {
            // The use block closes the cursor once the first row is read.
            val info = cursor.use {
                if (it.moveToFirst()) {
                    // Each column is checked by name before reading. A missing DISPLAY_NAME gives
                    // "" and a missing SIZE gives 0.
                    AttachInfo(
                            uri,
                            null,
                            null,
                            if (it.columnNames.contains(MediaStore.MediaColumns.DISPLAY_NAME))
                                it.getString(it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                            else "",
                            if (it.columnNames.contains(MediaStore.MediaColumns.SIZE))
                                it.getLong(it.getColumnIndex(MediaStore.MediaColumns.SIZE))
                            else 0,
                            fileType,
                            imageSize.x,
                            imageSize.y
                    )
                } else {
                    // For an empty cursor, the MIME type and image size already computed are
                    // dropped.
                    AttachInfo(uri, null, null, "", 0, null, 0, 0)
                }
            }
            return info
        }
        return AttachInfo(uri, null, null, "", 0, null, 0, 0)
    }

    @JvmStatic
    fun buildSharedMediaUri(context: Context, path: String, filepath: String, filename: String): Uri {
        // appendPath encodes each segment, so filepath "a/b" becomes the single segment "a%2Fb".
        return Uri.Builder().scheme(("content"))
                .authority(context.packageName + context.getString(R.string.file_provider_authority_suffix))
                .appendEncodedPath("shared_media")
                .appendPath(path)
                .appendPath(filepath)
                .appendPath(filename)
                .build()
    }

    fun buildSharePhotoUri(context: Context, filepath: String): Uri {
        // encodedPath is used verbatim, so filepath needs a leading slash. For example, "/x.jpg"
        // gives share_photo/x.jpg, but "x.jpg" gives share_photox.jpg.
        return Uri.Builder().scheme(("content"))
                .authority(context.packageName + context.getString(R.string.file_provider_authority_suffix))
                .encodedPath("share_photo" + filepath)
                .build()
    }
}
