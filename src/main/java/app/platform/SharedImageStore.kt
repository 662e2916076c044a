package app.platform

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.version.getAppResValues
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

/**
 * Stores images shared via android 'Share' menu.
 */
class SharedImageStore @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Writes the bitmap to cache folder and returns it's file uri.
     */
    fun saveForSharing(bitmap: Bitmap, name: String): Uri {
        return writeImage(context, bitmap, name)
    }

    companion object {

        /**
         * Writes the bitmap to cache folder and returns it's file uri.
         *
         * @throws FileNotFoundException It failed to open a new file. *just in case*
         * @throws IOException It failed to write image data to file
         */
        fun writeImage(context: Context, bitmap: Bitmap, name: String): Uri {
            // The files live in the app cache, so the system may delete them. FileProvider paths
            // must cover this folder.
            val imagesFolder = File(context.cacheDir, "sharing_images")
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs()
            }
            // A file with the same name is overwritten, so reusing a name replaces the earlier
            // image.
            val imageFile = File(imagesFolder, name)
            bitmap.saveAsPng(imageFile)
            // The authority is the app name resource. It must match the FileProvider authority
            // declared in the manifest, or getUriForFile throws.
            return FileProvider.getUriForFile(
                context,
                context.getString(getAppResValues().appName),
                imageFile
            )
        }
    }
}
