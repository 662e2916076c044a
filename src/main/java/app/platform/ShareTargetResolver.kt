/*
 * Finds installed activities that accept ACTION_SEND for a MIME type and keeps only those from a
 * fixed set of package names, keyed by package name.
 */
package app.platform

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import javax.inject.Inject

class ShareTargetResolver @Inject constructor() : ShareTargetProvider {

    override fun resolveShareTargets(context: Context, intentType: String): HashMap<String, ResolveInfo> {
        val targetedShareIntents = HashMap<String, ResolveInfo>()

        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType(intentType)
        // Flags 0 requests no extra query filtering. An empty list gives an empty map.
        val resolveInfoList = context.packageManager.queryIntentActivities(shareIntent, 0)

        for (resInfo in resolveInfoList) {
            val packageName = resInfo.activityInfo.packageName
            val known = when (packageName) {
                "com.lanvedor",
                "com.facebook.katana",
                "com.facebook.orca",
                "com.vkontakte.android",
                "com.twitter.android",
                "com.instagram.android",
                "com.viber.voip",
                "org.telegram.messenger" -> true

                else -> false
            }
            // The map is keyed by package, so when one package has several matching activities,
            // the last one in the list replaces the earlier ones.
            if (known) targetedShareIntents[packageName] = resInfo
        }

        return targetedShareIntents
    }
}
