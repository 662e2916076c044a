package apputils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import javax.inject.Inject

/**
 * The installed apps that take a share: the activities that answer ACTION_SEND of a type, by
 * their package name.
 */
class AppPackages @Inject constructor() {

    fun resolveShareApps(context: Context, mimeType: String): Map<String, ResolveInfo> =
        context.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_SEND).setType(mimeType), 0)
            .associateBy { it.activityInfo.packageName }
}
