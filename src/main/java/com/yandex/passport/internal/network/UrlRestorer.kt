package com.yandex.passport.internal.network

import android.content.Context
import android.net.Uri
import com.yandex.passport.common.analytics.AnalyticsParams
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.internal.helper.JsonFieldHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Written from its callers (the sloth's url provider and the auth-url use cases; its factory, `ApiClientFactory`,
 * gives the constructor): turns a page url that the web sign-in opens for an account into the url to load, with
 * the app's analytics parameters (as the back-end requests carry them) added where the url does not carry them
 * yet. The parameters don't depend on the account, so [uid] picks nothing here.
 */
internal class UrlRestorer @Inject constructor(
    @Suppress("unused") private val context: Context,
    private val analyticsParams: AnalyticsParams,
    @Suppress("unused") private val jsonFieldHelper: JsonFieldHelper,
    private val appInfo: AppInfo2,
) {

    /** The url of a page that goes on from the web sign-in. */
    suspend fun restoreContinuePath(uid: Long, url: String): Uri = restoreUrl(uid, url)

    /** Off the main thread: reading the analytics parameters may wait for the device identifiers. */
    suspend fun restoreUrl(@Suppress("UNUSED_PARAMETER") uid: Long, url: String): Uri = withContext(Dispatchers.IO) {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        analyticsParams.loadParams(appInfo.versionName, appInfo.packageName).forEach { (name, value) ->
            if (uri.getQueryParameter(name) == null) {
                builder.appendQueryParameter(name, value)
            }
        }
        builder.build()
    }
}
