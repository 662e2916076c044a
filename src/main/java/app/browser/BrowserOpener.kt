/*
 * Opens web pages from Android code in two ways. An injected instance turns a URL into an intent
 * using the application context, while the companion opens fixed help pages, arbitrary URLs or a
 * URL in another installed app. Both inherit from BrowserUtils. The companion overrides
 * createIntent to attach a headers bundle for addresses that pass UriChecks.isLanvivanUri, and
 * openUrl and the page helpers go through that override.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.platform.IntentResolver
import app.platform.bundleOfList
import com.lanvivan.common.logger.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import uri.UriChecks

class BrowserOpener @Inject constructor(
    @ApplicationContext private val context: Context
) : BrowserUtils() {

    /**
     * The unqualified createIntent call resolves to the instance's inherited BrowserUtils version,
     * not the companion override, so the returned intent carries no headers extra.
     */
    fun intentFor(url: String): Intent {
        return createIntent(context, url)
    }

    companion object : BrowserUtils() {

        fun openRecommendationsPage(context: Context) {
            openUrl(context, "https://help.example/legal/recommendations/")
        }

        fun openTermsPage(context: Context) {
            openUrl(context, "https://help.example/legal/terms/")
        }

        fun openPrivacyPage(context: Context) {
            openUrl(context, "https://help.example/legal/privacy/")
        }

        fun openSupportPage(context: Context) {
            openUrl(context, "https://help.example/support/")
        }

        /**
         * Null or blank URLs are dropped before any intent is built. The intent comes from this
         * companion's createIntent. The lambda passed to IntentResolver.startActivitySafely logs
         * the URL at error priority only when that priority is at least Logger.minPriority.
         */
        open fun openUrl(context: Context, url: String?) {
            if (url.isNullOrBlank()) return
            val intent = createIntent(context, url)
            IntentResolver.startActivitySafely(context, intent) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "BrowserUtils", "Unable to open browser, url = $url", null)
                }
            }
        }

        fun getExtraHeaders() = extraHeaders

        /**
         * Sends the URL to the first activity that handles a browsable VIEW intent and whose
         * package is not one of the listed application ids. For example, if the query returns one
         * listed package and one other browser, the intent is pinned to the other browser.
         */
        fun openInExternalApp(activity: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Only the first remaining entry is used, so the order of resInfos decides which app
            // wins.
            val resInfos = activity.packageManager.queryIntentActivities(intent, 0)
            val applicationIdsToFilter = listOf("ru.plus.lanvivan.qa", "ru.plus.lanvivan", "ru.plus.lanvivan.debug")

            val listWithoutLanvivan = mutableListOf<ResolveInfo>()
            for (info in resInfos) {
                if (!applicationIdsToFilter.contains(info.activityInfo.packageName)) {
                    listWithoutLanvivan.add(info)
                }
            }

            if (listWithoutLanvivan.isNotEmpty()) {
                intent.setPackage(listWithoutLanvivan.first().activityInfo.packageName)
                activity.startActivity(intent)
            } else {
                // When no other handler remains, the URL opens in a Custom Tab. This path bypasses
                // createIntent, so no headers extra or toolbar color from CustomTabsIntentFactory
                // is applied, and FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
                val builder = CustomTabsIntent.Builder().build()
                builder.intent.addCategory(Intent.CATEGORY_BROWSABLE)
                builder.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                builder.launchUrl(activity, Uri.parse(url))
            }
        }

        /**
         * A single header pair, read through getExtraHeaders and passed to bundleOfList for the
         * browser headers extra.
         */
        private val extraHeaders = listOf("X-Lanvivan-App" to "1")

        override fun createIntent(context: Context, url: String): Intent {
            val intent = super.createIntent(context, url)
            // The header extra is added only when intent data exists and passes isLanvivanUri, so
            // other hosts never receive the app header.
            intent.data
                ?.takeIf { UriChecks.isLanvivanUri(it) }
                ?.let { intent.putExtra("com.android.browser.headers", bundleOfList(getExtraHeaders())) }
            return intent
        }
    }

}
