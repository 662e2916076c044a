/*
 * Opens URLs outside the app and builds intents for the social login browser screen.
 * openExternalUrl first checks whether the app's own package can serve Custom Tabs and, if so,
 * opens the URL in a tab served by the app itself. Otherwise it pins a Custom Tab to the package
 * chosen by findBrowserPackage. If any step throws, it falls back to a plain ACTION_VIEW intent.
 * SupportedBrowser's declaration order acts as a priority list during browser selection, and the
 * outcome is reported as an OpenResult.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.CommonUrl

/** Utilities for managing browser intents. */
object BrowserUtil {

    /**
     * Used only as a probe: an https view intent for it shows which installed apps act as web
     * browsers.
     */
    private val yandexUri = Uri.parse("https://yandex.ru/")

    @JvmStatic
    fun createIntent2(context: Context, url: Uri): Intent {
        // Passes the defaults along, so no package is requested and takeUrlForBack is false.
        return createSocialIntent(context, url)
    }

    @JvmStatic
    fun createSocialIntent(
        context: Context, uri: Uri,
        requestedPackageName: String? = null,
        takeUrlForBack: Boolean = false,
    ): Intent =
        SocialBrowserActivity.createIntent(context, uri, requestedPackageName, takeUrlForBack)

    @JvmStatic
    private fun findBrowserPackage(packageManager: PackageManager): String? {
        // The system's default handler is checked first, so a supported default browser wins even
        // over an installed browser with a lower ordinal.
        val browserIntent = Intent(Intent.ACTION_VIEW, yandexUri)
        val flags = getIntentFlags()
        val defaultBrowserResolveInfo =
            packageManager.resolveActivity(browserIntent, flags)
        if (defaultBrowserResolveInfo != null) {
            val defaultPackageName = defaultBrowserResolveInfo.activityInfo.packageName
            val values: Array<SupportedBrowser> = SupportedBrowser.values()
            var i = 0
            while (i < values.size) {
                val browser = values[i]
                if (TextUtils.equals(defaultPackageName, browser.packageName)) {
                    return defaultPackageName
                }
                i++
            }
        }
        // Otherwise the installed handler with the lowest SupportedBrowser ordinal is chosen; for
        // example, with Chrome and Firefox installed, CHROME (ordinal 7) beats FIREFOX (ordinal
        // 10). The result is null if no handler is a supported browser.
        val resolveInfoList =
            packageManager.queryIntentActivities(browserIntent, flags)
        var bestBrowser: SupportedBrowser? = null
        for (resolveInfo in resolveInfoList) {
            for (supportedBrowser in SupportedBrowser.values()) {
                if (resolveInfo.activityInfo.packageName == supportedBrowser.packageName) {
                    if (bestBrowser == null || bestBrowser.ordinal > supportedBrowser.ordinal) {
                        bestBrowser = supportedBrowser
                    }
                }
            }
        }
        return if (bestBrowser != null) bestBrowser.packageName else null
    }

    @JvmStatic
    fun getRedirectScheme(context: Context): String {
        return String.format("%s.%s://%s/", context.packageName, "passport", "social")
    }

    private fun supportsCustomTabs(context: Context): Boolean {
        val packageName: String = context.packageName
        // Only the app's own package is offered as a candidate, so a non-null result means the app
        // itself provides a Custom Tabs service.
        return CustomTabsClient.getPackageName(
            context,
            listOf(packageName),
            true
        ) != null
    }

    @JvmStatic
    fun openUrl(context: Context, uri: Uri): OpenResult {
        // The Uri is normalised through CommonUrl and then reparsed by openExternalUrl.
        return openExternalUrl(context, CommonUrl.from(uri).urlString)
    }

    fun getIntentFlags(): Int {
        // MATCH_ALL lifts the default filtering, so queryIntentActivities lists every handler and
        // not just the preferred ones.
        return PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL
    }

    fun openInDefaultBrowser(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Returns false only when the pinned browser is not installed and the default browser was used
     * instead; exceptions from openInDefaultBrowser propagate to the caller.
     */
    fun openInBrowser(activity: Activity, url: String, supportedBrowser: SupportedBrowser?): Boolean {
        if (supportedBrowser == null) {
            BrowserUtil.openInDefaultBrowser(activity, url)
            return true
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(supportedBrowser.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            openInDefaultBrowser(activity, url)
            return false
        }
    }

    fun openExternalUrl(context: Context, url: String): OpenResult {
        val uri = Uri.parse(url)
        var targetPackageName: String? = null
        try {
            if (supportsCustomTabs(context)) {
                val packageName: String = context.packageName
                val log = Logger
                if (log.isEnabled()) {
                    log.log(
                        LogLevel.DEBUG,
                        null,
                        "This app is browser and support chrome tab. Current packageName = $packageName"
                    )
                }
                try {
                    if (log.isEnabled()) {
                        log.log(
                            LogLevel.DEBUG,
                            null,
                            "Open url in current browser"
                        )
                    }
                    // The first attempt uses the caller's context as is.
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.intent.setPackage(packageName)
                    customTabsIntent.launchUrl(context, uri)
                } catch (e: Exception) {
                    if (log.isEnabled()) {
                        log.log(
                            LogLevel.ERROR,
                            null,
                            "Error open url in current browser. Fallback with FLAG_ACTIVITY_NEW_TASK",
                            e
                        )
                    }
                    // The retry adds FLAG_ACTIVITY_NEW_TASK, which Android needs when the context
                    // is not an Activity. If the retry also throws, the outer catch takes over.
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.intent.setPackage(packageName)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    customTabsIntent.launchUrl(context, uri)
                }
                // Set only after a launch succeeds; on the fallback path this stays null.
                targetPackageName = packageName
            } else {
                val packageManager: PackageManager = context.packageManager
                val bestBrowserPackage: String? =
                    findBrowserPackage(packageManager)
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // If no supported browser is found, setPackage(null) leaves the intent unpinned
                // and the system picks a handler.
                customTabsIntent.intent.setPackage(bestBrowserPackage)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                customTabsIntent.launchUrl(context, uri)
                targetPackageName = bestBrowserPackage
            }
        } catch (e1: Exception) {
            try {
                val log = Logger
                if (log.isEnabled()) {
                    log.log(
                        LogLevel.ERROR,
                        null,
                        "Error searching for the best browser. Fallback to startActivity",
                        e1
                    )
                }
                // Last resort: a plain view intent with no package, so the system resolves the
                // handler or shows a chooser.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        uri
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e2: Exception) {
                // Failure is returned only when even the plain intent cannot be started.
                return OpenResult.Failure
            }
        }
        val log = Logger
        if (log.isEnabled()) {
            log.log(LogLevel.DEBUG, null, "OpenExternalUrl: $uri")
        }
        // A null targetPackageName means the app could not tell which package handled the URL.
        return OpenResult.Success(targetPackageName)
    }

    /**
     * Declaration order matters, because findBrowserPackage prefers lower ordinals when the
     * default browser is not supported.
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
        SAMSUNG("com.sec.android.app.sbrowser");

        companion object
    }

    /**
     * Success carries the package that was targeted, or null when the system picked it; Failure
     * means nothing could be launched.
     */
    sealed interface OpenResult {
        data class Success(val targetPackageName: String?) : OpenResult
        object Failure : OpenResult
    }
}
