/*
 * Writes a log string to a timestamped file in the app's cache directory, then offers it through
 * the system share sheet. `write` runs three steps in order: write the file, get a content URI
 * from `FileProvider`, then start a chooser. Each step catches its own failure and reports it
 * through `reportError`. A failed step returns null, so the later steps do not run.
 */
package debug.panel

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import locale.extensions.LocaleProvider
import app.logs2.LogWriter
import errors.showError as reportError
import com.yandex.plus.core.data.provider.PlusSdkFileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class CacheLogsFileManager(
    localeProvider: LocaleProvider,
    private val context: Context,
    private val filename: String,
) : LogWriter {
    companion object {
        /**
         * Only the locale comes from the provider. The pattern puts two-digit day, month and year
         * before the time, joined by an underscore, with colons inside the time.
         */
        private fun createDateFormat(localeProvider: LocaleProvider) = SimpleDateFormat("dd-MM-yy_HH:mm:ss", localeProvider.getLocale())
    }

    /**
     * Lazy, so the formatter is built on the first `write` call rather than when the object is
     * constructed.
     */
    private val dateFormat = lazy { createDateFormat(localeProvider) }
    private val cacheDir = context.cacheDir

    override fun write(logsString: String) {
        // `filename` is used as a format pattern, and the timestamp fills its first specifier. If
        // the pattern has no specifier, the extra argument is ignored and every call uses the same
        // name.
        val fileName = filename.format(dateFormat.value.format(Date()))
        // The chooser opens only when the file was written and a URI was obtained. Otherwise the
        // error is already reported and nothing is shown.
        writeFile(fileName, logsString)?.let { getUriForFile(it)?.let { uri -> shareFile(uri, fileName) } }
    }

    private fun shareFile(uri: Uri, label: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "text/plain"
            // Lets the receiving app read the content URI. Setting `clipData` to the same URI lets
            // that grant reach the targets picked in the chooser.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            clipData = ClipData.newRawUri(label, uri)
        }
        val chooser = Intent.createChooser(sendIntent, null).also {
            // Needed because `context` may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    private fun writeFile(fileName: String, content: String): File? {
        val result = runCatching {
            // An existing file with the same name is truncated and replaced.
            val tempFile = File(cacheDir, fileName)
            FileOutputStream(tempFile).use { fos ->
                fos.write(content.toByteArray())
                fos.flush()
            }
            tempFile
        }

        result.exceptionOrNull()?.let { exception ->
            val msg = "createFile() exception=${exception.message}"
            context.reportError(msg)
        }

        return result.getOrNull()
    }

    private fun getUriForFile(file: File): Uri? {
        val result = runCatching {
            // `FileProvider` throws if the file is not under a path configured for this authority.
            // That exception is caught and reported below.
            FileProvider.getUriForFile(context, PlusSdkFileProvider.authorityFor(context), file)
        }

        result.exceptionOrNull()?.let { exception ->
            val msg = "getUriForFile() exception=${exception.message}"
            context.reportError(msg)
        }

        return result.getOrNull()
    }
}
