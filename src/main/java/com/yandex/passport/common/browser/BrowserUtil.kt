/*
 * Opens URLs outside the app, choosing a target package for each launch. openExternalUrl is the
 * core path. When this app itself provides a Custom Tabs service, it opens a Custom Tab in its own
 * package. Otherwise it picks a browser from SupportedBrowser through the package manager and
 * opens a Custom Tab there. On any exception it falls back to a plain ACTION_VIEW intent. openUrl
 * and openUrlInApp both end in openExternalUrl, and openUrlInApp first tries a plain view intent
 * when a non-browser app resolves the URL.
 */
package com.yandex.passport.common.browser

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils

object BrowserUtil {

    /**
     * Probe address used only by findBestBrowser to ask the package manager which activities view
     * https links; it is never launched.
     */
    private val yandexUri = Uri.parse("https://yandex.ru/")

    /**
     * Known browser packages. Declaration order is the preference order used by findBestBrowser,
     * so reordering entries changes which browser wins when several are installed.
     */
    enum class SupportedBrowser(val packageName: String) {
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),
        YA_SEARCHAPP("com.yandex.searchapp"),
        YA_SEARCHAPP_BETA("com.yandex.searchapp.beta"),
        YA_START("ru.yandex.searchplugin"),
        YA_START_BETA("ru.yandex.searchplugin.beta"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev"),
        FIREFOX("org.mozilla.firefox"),
        HUAWEI("com.huawei.browser"),
        XIAOMI("com.mi.globalbrowser"),
        OPERA("com.opera.browser"),
        SAMSUNG("com.sec.android.app.sbrowser"),
        ;

        companion object
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, and MATCH_ALL asks
     * the platform not to filter the results.
     */
    private fun getResolveFlags(): Int {
        return PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
    }

    /**
     * Checks whether the package behind resolveInfo is a general web handler by asking if it also
     * resolves a view intent for an unrelated https URL with a path and query. A browser matches;
     * an app bound only to its own hosts does not.
     */
    private fun isHandlingWebLinks(packageManager: PackageManager, resolveInfo: ResolveInfo): Boolean {
        val sampleUri = Uri.parse("https://example.com/help?key=value")
        val viewIntent = Intent(Intent.ACTION_VIEW, sampleUri).apply {
            setPackage(resolveInfo.activityInfo.packageName)
        }
        val activities = packageManager.queryIntentActivities(viewIntent, 0)
        return activities.isNotEmpty()
    }

    /**
     * Returns true when some activity other than a general browser can view the URI. Example: a
     * link resolving to two browsers and one app bound to that host keeps the app after filtering,
     * so the result is true; a link resolving only to browsers filters to empty and returns false.
     */
    private fun hasExternalHandler(context: Context, uri: Uri): Boolean {
        val packageManager = context.packageManager

        // Non-web schemes skip the query and are assumed to belong to another app, so openUrlInApp
        // hands them straight to startActivity.
        if (uri.scheme != "http" && uri.scheme != "https") {
            return true
        }

        val intent = Intent(Intent.ACTION_VIEW, uri)
        val activities = packageManager.queryIntentActivities(intent, 0)

        // No activity can view the URI at all, so openUrlInApp falls through to openExternalUrl.
        if (activities.isEmpty()) {
            return false
        }

        // Handlers that do not also open arbitrary web links are treated as dedicated apps
        val hasExternalHandler = activities.filter { resolveInfo ->
            !isHandlingWebLinks(packageManager, resolveInfo)
        }

        return hasExternalHandler.isNotEmpty()
    }

    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun getSocialSchemeUrl(context: Context): String {
        return String.format("%s.%s://%s/", context.packageName, "passport", "social")
    }

    private fun isCurrentAppBrowser(context: Context): Boolean {
        // Passing only this app's package with ignoreDefault true makes the call non-null only
        // when this app itself serves Custom Tabs.
        return CustomTabsClient.getPackageName(context, listOf(context.packageName), true) != null
    }

    @JvmStatic
    fun openUrl(
        context: Context,
        uri: Uri
    ): OpenUrlSuccessResult? {
        // A success whose package is null still yields a non-null result. This happens when the
        // startActivity fallback ran or when no supported browser was found.
        val result = openExternalUrl(context, UrlUtils.toUrlString(uri))
        return if (result.isSuccess) {
            OpenUrlSuccessResult(result.getOrNull())
        } else {
            null
        }
    }

    fun openUrlInNewTask(activity: Activity, url: String) {
        // No package is set, so the system picks the handler, and FLAG_ACTIVITY_NEW_TASK starts it
        // in its own task.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(browserIntent)
    }

    /**
     * Returns true when the url went to the requested browser, or to the default handler when
     * browser is null. Returns false when the requested package has no matching activity, after
     * reopening the url with the default handler.
     */
    fun openUrlInBrowser(activity: Activity, url: String, browser: SupportedBrowser?): Boolean {
        if (browser == null) {
            openUrlInNewTask(activity, url)
            return true
        }

        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.setPackage(browser.packageName)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(browserIntent)
            return true
        } catch (e: ActivityNotFoundException) {
            openUrlInNewTask(activity, url)
            return false
        }
    }

    /**
     * Picks a package in three steps: the system's resolved default for the probe URI if it is
     * listed in SupportedBrowser, otherwise the earliest-declared listed browser among all
     * matching activities, otherwise null.
     */
    @JvmStatic
    private fun findBestBrowser(manager: PackageManager): String? {
        val yandexBrowserIntent = Intent(Intent.ACTION_VIEW, yandexUri)
        val resolveFlags = getResolveFlags()
        val resolveActivity = manager.resolveActivity(yandexBrowserIntent, resolveFlags)

        // A default outside the list, including the system chooser returned when no default is
        // set, falls through to the scan below.
        if (resolveActivity != null) {
            val resolveActivityPackage = resolveActivity.activityInfo.packageName
            val supportedBrowser = SupportedBrowser.values().find {
                TextUtils.equals(resolveActivityPackage, it.packageName)
            }

            if (supportedBrowser != null) {
                return resolveActivityPackage
            }
        }

        val allBrowsers = manager.queryIntentActivities(yandexBrowserIntent, resolveFlags)
        var bestBrowser: SupportedBrowser? = null

        // The earlier a browser is declared in SupportedBrowser, the more it is preferred
        allBrowsers.forEach { browserInfo ->
            SupportedBrowser.values().forEach { browser ->
                if (browserInfo.activityInfo.packageName == browser.packageName) {
                    // The lower ordinal wins. Example: with the entries at ordinals 7 and 10 both
                    // installed, ordinal 7 is kept in whatever order the query returns them.
                    if (bestBrowser == null || bestBrowser!!.ordinal > browser.ordinal) {
                        bestBrowser = browser
                    }
                }
            }
        }

        return if (bestBrowser != null) {
            return bestBrowser!!.packageName
        } else {
            null
        }
    }

    /**
     * Returns Result.failure only when the Custom Tab launch and the plain startActivity fallback
     * both throw. A success carries the package the Custom Tab targeted, or null when the fallback
     * ran.
     */
    fun openExternalUrl(context: Context, url: String): Result<String?> {
        val uri = Uri.parse(url)
        val targetPackageName = try {
            // When this app serves Custom Tabs itself, the tab opens in its own package.
            if (isCurrentAppBrowser(context)) {
                val packageName = context.packageName
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        LogLevel.DEBUG,
                        null,
                        "This app is browser and support chrome tab. Current packageName = $packageName"
                    )
                }

                try {
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(LogLevel.DEBUG, null, "Open url in current browser")
                    }
                    val intent = CustomTabsIntent.Builder().build()
                    intent.intent.setPackage(packageName)
                    intent.launchUrl(context, uri)
                } catch (e: Exception) {
                    if (PassportLogger.isEnabled) {
                        PassportLogger.log(
                            LogLevel.ERROR,
                            null,
                            "Error open url in current browser. Fallback with FLAG_ACTIVITY_NEW_TASK",
                            e
                        )
                    }
                    // Retries the same launch with FLAG_ACTIVITY_NEW_TASK, which a non-activity
                    // context needs. An exception here escapes to the outer catch.
                    val intent = CustomTabsIntent.Builder().build()
                    intent.intent.setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.launchUrl(context, uri)
                }

                packageName
            } else {
                val packageManager = context.packageManager

                val bestBrowser = findBestBrowser(packageManager)

                val intent = CustomTabsIntent.Builder().build()
                // A null bestBrowser leaves the intent without a package, so the system picks any
                // handler and the method reports null.
                intent.intent.setPackage(bestBrowser).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.launchUrl(context, uri)

                bestBrowser
            }
        } catch (currentError: Exception) {
            // Any exception above, including one from the retry in the current-app branch, lands
            // here and falls back to a view intent with no package.
            try {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        LogLevel.ERROR,
                        null,
                        "Error searching for the best browser. Fallback to startActivity",
                        currentError
                    )
                }
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                return Result.failure(RuntimeException("Url could not be opened"))
            }
            // The fallback's target is unknown, so null is reported as the package.
            null
        }

        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "OpenExternalUrl: $uri")
        }
        return Result.success(targetPackageName)
    }

    fun openUrlInApp(context: Context, url: String): Result<String?> {
        val uri = Uri.parse(url)

        // Prefers a dedicated app over a browser. When hasExternalHandler is false, or starting
        // that app throws, the url goes through openExternalUrl instead.
        if (hasExternalHandler(context, uri)) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.DEBUG, null, "URL can be handled by other app: $uri")
            }

            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                // Returns a fixed marker instead of a package name, since the system chose which
                // app opened the url.
                return Result.success("opened_in_another_app")
            } catch (e: Exception) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(
                        LogLevel.ERROR,
                        null,
                        "Failed to open URL in other app, fallback to browser",
                        e
                    )
                }
            }
        }

        return openExternalUrl(context, url)
    }

    /**
     * Holds the package that openUrl's Custom Tab targeted; the value can be null even on success.
     */
    data class OpenUrlSuccessResult(val targetPackageName: String?)
}
