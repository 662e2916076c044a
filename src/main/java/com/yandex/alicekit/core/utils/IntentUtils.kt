package com.yandex.alicekit.core.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.annotation.StringRes
import java.io.File

/**
 * Intents for sharing, opening, dialing and mailing, and the starting of them from any context
 * (outside an activity they start in a new task).
 */
object IntentUtils {

    @JvmStatic
    fun shareText(context: Context, text: String) {
        start(context, createShareIntent(text, null))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        openUri(context, Uri.parse(url))
    }

    /** Throws ActivityNotFoundException when nothing can view the uri. */
    @JvmStatic
    fun openUri(context: Context, uri: Uri) {
        start(context, Intent(Intent.ACTION_VIEW, uri))
    }

    @JvmStatic
    fun createViewIntent(url: String, packageName: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)

    @JvmStatic
    fun createViewIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    @JvmStatic
    fun createViewIntentWithType(context: Context, uri: Uri, type: String?): Intent =
        Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /** A chooser for sending the text, titled [title] when given. */
    @JvmStatic
    fun createShareIntent(text: String, title: CharSequence?): Intent {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        return Intent.createChooser(send, title)
    }

    /** Opens a local file's uri by its type; null when no installed app can open it. */
    @JvmStatic
    fun createOpenIntent(context: Context, uri: Uri): Intent? {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, context.contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }

    @JvmStatic
    fun sendEmail(context: Context, address: String, @StringRes chooserTitle: Int) {
        sendEmail(context, Uri.fromParts("mailto", address, null), chooserTitle)
    }

    @JvmStatic
    fun sendEmail(context: Context, mailto: Uri, @StringRes chooserTitle: Int) {
        start(context, Intent.createChooser(Intent(Intent.ACTION_SENDTO, mailto), context.getString(chooserTitle)))
    }

    @JvmStatic
    fun dial(context: Context, uri: Uri) {
        start(context, Intent(Intent.ACTION_DIAL, uri))
    }

    @JvmStatic
    fun copyText(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** Asks the media scanner to index the file, so galleries see it. */
    @JvmStatic
    fun scanFile(context: Context, file: File) {
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
