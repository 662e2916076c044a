package app.platform

import android.content.Context
import android.content.pm.ResolveInfo

/** The apps that accept a share of [intentType], keyed by package name. */
interface ShareTargetProvider {

    fun resolveShareTargets(context: Context, intentType: String): HashMap<String, ResolveInfo>
}
