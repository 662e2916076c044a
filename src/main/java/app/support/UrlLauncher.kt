package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the link in whatever app handles it; when none does, the failure goes to [onFailure]
 * instead of being thrown.
 */
fun openUrl(context: Context, url: String, onFailure: (Exception) -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onFailure(e)
    }
}
