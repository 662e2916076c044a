/*
 * Builds and launches Android intents, mainly to send the user to an app's page in a store.
 * openAppInStore asks resolveStore for a StoreInfo. The store whose package installed the app
 * wins; otherwise findAvailableStore probes the stores in a fixed order for one that is installed
 * and can open its deep link. openStore then launches that deep link and falls back to openUrl
 * with the store's web url if the launch throws. The start helpers check canBeResolved against the
 * PackageManager first and run the optional callback when nothing resolves; the rest build share
 * or pick intents, or add extras only for non-null values.
 */
package app.platform

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import app.di7.AppEntryPoint
import app.storeinfo.AppInfo2
import app.storeinfo.OwnAppInfo
import app.storeinfo.StoreInfo
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.Serializable
import javax.inject.Inject

/**
 * The instance wrapper binds canBeResolved to the injected application context, so callers holding
 * no Context can still test an intent.
 */
class IntentResolver @Inject constructor(@ApplicationContext private val context: Context) {

    fun canHandle(intent: Intent): Boolean = intent.canBeResolved(context)

    companion object {

        // A null package gives false at once. The install check runs before the URL check, so a
        // missing package is only logged by isPackageInstalled and is never queried for
        // activities.
        private fun isInstalledAndCanOpen(context: Context, packageName: String?, url: String): Boolean {
            return packageName != null && isPackageInstalled(context, packageName) && canOpenUrlInPackage(context, packageName, url)
        }

        private fun canOpenUrlInPackage(context: Context, packageName: String, url: String): Boolean {
            // Pinning the package means only that store's own activity counts; a browser that
            // could show the same link does not make the store available.
            return Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
                .resolveActivity(context.packageManager) != null
        }

        private fun isStoreAvailable(context: Context, store: StoreInfo): Boolean {
            return isInstalledAndCanOpen(context, store.packageName, store.deepLink)
        }

        // Returns the first store in this fixed order that is installed and can open its deep
        // link; a device where both googlePlayInfo and appGalleryInfo pass gets googlePlayInfo.
        private fun findAvailableStore(context: Context, appInfo: AppInfo2): StoreInfo {
            if (isStoreAvailable(context, appInfo.googlePlayInfo)) {
                return appInfo.googlePlayInfo
            }
            if (isStoreAvailable(context, appInfo.appGalleryInfo)) {
                return appInfo.appGalleryInfo
            }
            if (isStoreAvailable(context, appInfo.getAppsInfo)) {
                return appInfo.getAppsInfo
            }
            if (isStoreAvailable(context, appInfo.samsungStoreInfo)) {
                return appInfo.samsungStoreInfo
            }
            if (isStoreAvailable(context, appInfo.ruStoreInfo)) {
                return appInfo.ruStoreInfo
            }
            // Reached only when no listed store is usable, so the choice falls back to a
            // configured download link for the own app and to the primary store otherwise.
            val storeKey = AppEntryPoint.getEntryPoint(context).getComponent().appUpdateLink
            if (appInfo is OwnAppInfo) {
                return appInfo.getLanvivanSiteInfo(storeKey)
            }
            return appInfo.googlePlayInfo
        }

        // Returns the installer's package name, or null when the platform reports none or the
        // lookup throws, for example for an unknown package. API 30 (R) and above use
        // getInstallSourceInfo, and older versions use getInstallerPackageName.
        private fun getInstallerPackageName(packageManager: PackageManager, packageName: String): String? {
            return runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    packageManager.getInstallSourceInfo(packageName).installingPackageName
                } else {
                    packageManager.getInstallerPackageName(packageName)
                }
            }.onFailure { e ->
                val priority = Logger.Priority.ERROR
                // The log call is skipped when ERROR is below the logger's minimum priority.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "IntentUtils", "Can't get installing store package name", e)
                }
            }.getOrNull()
        }

        // Prefers the store the app was installed from, otherwise the first available one
        private fun resolveStore(context: Context, appInfo: AppInfo2): StoreInfo {
            val packageManager = context.packageManager
            // Compares the installer name with each store's packageName in this order. An
            // installer name that matches none of them, such as a file installer, goes on to
            // probing.
            return when (getInstallerPackageName(packageManager, appInfo.appId)) {
                appInfo.googlePlayInfo.packageName -> appInfo.googlePlayInfo
                appInfo.appGalleryInfo.packageName -> appInfo.appGalleryInfo
                appInfo.getAppsInfo.packageName -> appInfo.getAppsInfo
                appInfo.samsungStoreInfo.packageName -> appInfo.samsungStoreInfo
                appInfo.ruStoreInfo.packageName -> appInfo.ruStoreInfo
                else -> findAvailableStore(context, appInfo)
            }
        }

        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context. Any exception from startActivity, such as
        // ActivityNotFoundException, switches to openUrl. An exception thrown by openUrl itself
        // propagates to the caller.
        private fun openStore(context: Context, store: StoreInfo) {
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(store.deepLink)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.onFailure {
                // Falls back to the store's web page
                openUrl(context, store.url)
            }
        }

        // Makes the intent explicit for the activity in the resolve result, mutating and returning
        // the same intent for chaining.
        fun Intent.withComponentOf(resolveInfo: ResolveInfo): Intent {
            val activityInfo = resolveInfo.activityInfo
            component = ComponentName(activityInfo.packageName, activityInfo.name)
            return this
        }

        // Reports whether getPackageInfo succeeds. A missing package throws NameNotFoundException,
        // which is logged at ERROR and yields false.
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return runCatching {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            }.onFailure { e ->
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "IntentUtils", "Can't find installed $packageName", e)
                }
            }.isSuccess
        }

        // The type is fixed to image/jpeg whatever the uri holds, and the text goes as EXTRA_TEXT
        // alongside the stream.
        fun createShareImageIntent(uri: Uri, text: String): Intent {
            return Intent().setAction(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_TEXT, text)
        }

        fun createPickImageIntent(): Intent {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            return intent
        }

        fun createShareTextIntent(text: String): Intent {
            return Intent().setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
        }

        // OwnAppInfo is passed as the AppInfo2 value, so the own app's store choice can end in the
        // download-link branch.
        fun openOwnAppInStore(context: Context) {
            openAppInStore(context, OwnAppInfo)
        }

        fun openAppInStore(context: Context, appInfo: AppInfo2) {
            openStore(context, resolveStore(context, appInfo))
        }

        // A null from resolveActivity means no activity accepts the intent; flags 0 does not limit
        // matching to CATEGORY_DEFAULT activities.
        fun Intent.canBeResolved(context: Context): Boolean {
            return context.packageManager.resolveActivity(this, 0) != null
        }

        // Replaces any existing flags with NEW_TASK. CATEGORY_BROWSABLE limits targets to
        // link-handling activities, and ActivityNotFoundException reaches the caller when none
        // exists.
        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        // Each IfNotNull helper leaves the key out entirely for null, so the receiver sees no
        // extra rather than a default, and returns the same intent for chaining.
        fun Intent.putSerializableExtraIfNotNull(key: String, value: Serializable?): Intent {
            if (value != null) {
                putExtra(key, value)
            }
            return this
        }

        // The smart cast to Boolean selects the boolean overload, so the receiver must read the
        // value with getBooleanExtra.
        fun Intent.putBooleanExtraIfNotNull(key: String, value: Boolean?): Intent {
            if (value != null) {
                putExtra(key, value)
            }
            return this
        }

        fun Intent.putDoubleExtraIfNotNull(key: String, value: Double?): Intent {
            if (value != null) {
                putExtra(key, value)
            }
            return this
        }

        fun Intent.putStringExtraIfNotNull(key: String, value: String?): Intent {
            if (value != null) {
                putExtra(key, value)
            }
            return this
        }

        // Checking resolution first means a missing handler leads to the optional callback, or to
        // nothing, instead of ActivityNotFoundException. The result returns to the activity with
        // requestCode.
        fun startForResultFromActivity(
            activity: Activity,
            intent: Intent,
            requestCode: Int,
            onActivityNotFound: (() -> Unit)? = null
        ) {
            if (intent.canBeResolved(activity)) {
                activity.startActivityForResult(intent, requestCode)
                return
            }
            onActivityNotFound?.invoke()
        }

        fun startForResultFromFragment(
            fragment: Fragment,
            intent: Intent,
            requestCode: Int,
            onActivityNotFound: (() -> Unit)? = null
        ) {
            // requireActivity throws if the fragment is not attached. Starting through the
            // fragment delivers the result to the fragment rather than to its activity.
            val activity = fragment.requireActivity()
            if (intent.canBeResolved(activity)) {
                fragment.startActivityForResult(intent, requestCode)
                return
            }
            onActivityNotFound?.invoke()
        }

        // No NEW_TASK flag is added here, so a caller passing a non-Activity context must set that
        // flag on the intent itself.
        fun startActivitySafely(context: Context, intent: Intent, onActivityNotFound: (() -> Unit)?) {
            if (intent.canBeResolved(context)) {
                context.startActivity(intent)
                return
            }
            onActivityNotFound?.invoke()
        }
    }
}
