/*
 * Helpers for file names and public storage: reading an extension, locating Downloads and an
 * app-named Pictures folder, and picking a file name not yet taken in a directory. Both naming
 * helpers insert "_N" before the last dot.
 */
package app.common

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import app.debug.Assertions

object FileUtils {
    fun getFileExtension(filePath: String?): String? {
        return filePath?.let { path ->
            val extension = File(path).extension
            if (extension.isNotEmpty()) extension else null
        }
    }

    fun getDownloadsDirectory(): File {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }

    /**
     * Creates a folder named after the app's label inside the public directory if it is missing,
     * and throws IOException when that fails.
     */
    private fun getPublicAppDirectory(
        context: Context,
        directoryType: String
    ): File {
        val applicationName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val publicDirectory = Environment.getExternalStoragePublicDirectory(directoryType)
        return File(publicDirectory, applicationName).apply {
            if (!exists() && !mkdirs()) {
                throw IOException("Can't create file")
            }
        }
    }

    fun getPicturesDirectory(context: Context): File {
        return getPublicAppDirectory(context, Environment.DIRECTORY_PICTURES)
    }

    /**
     * Must run off the main thread. It tries fileName, then base_1.ext, base_2.ext and so on; for
     * "a.txt" with a.txt and a_1.txt present it returns a_2.txt.
     */
    fun getUniqueFile(dir: File, fileName: String): File {
        Assertions.assertFalse(fileName.length == 0)
        Assertions.assertTrue(dir.isDirectory)
        ThreadUtils.requireNotMainThread()

        var baseName = fileName
        var extension = ""
        
        val dotIndex = fileName.lastIndexOf('.')
        // Requiring dotIndex > 0 keeps a leading dot in the base name, so ".profile" becomes
        // ".profile_1".
        if (dotIndex > 0) {
            baseName = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        }

        var file = File(dir, fileName)
        var index = 0

        while (file.exists()) {
            index++
            file = File(dir, "${baseName}_$index$extension")
        }

        return file
    }

    fun appendIndexToFileName(fileName: String, index: Int): String {
        val dotIndex = fileName.lastIndexOf('.')
        // Here a leading dot counts as an extension: ".profile" with index 2 gives "_2.profile".
        return if (dotIndex < 0) {
            "${fileName}_$index"
        } else {
            val baseName = fileName.substring(0, dotIndex)
            val extension = fileName.substring(dotIndex)
            "${baseName}_$index$extension"
        }
    }
}
