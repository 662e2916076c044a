/*
 * Deletes WebView cookies for one domain when the platform can list them, and otherwise wipes
 * every cookie the WebView holds. clearCookies picks the path by WebView feature support and
 * rewrites each listed cookie through expireCookieDate so its expiry lies one minute in the past.
 * It then flushes the store. Any exception thrown along the way is caught and logged instead of
 * reaching the caller.
 */
package app.cookies

import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.webkit.CookieManager
import androidx.webkit.CookieManagerCompat
import androidx.webkit.WebViewFeature
import app.log.LogSink
import com.yandex.plus.log.api.LogPriority
import java.util.Locale

/**
 * Class for cleaning WebView cookies
 */
internal class CookieCleaner(
    private val logger: LogSink,
) {

    fun clearCookies(domain: String) {
        runCatching {
            val cookieManager = CookieManager.getInstance()
            if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_COOKIE_INFO)) {
                if (logger.isEnabled(LogPriority.INFO)) {
                    logger.log(LogPriority.INFO, TAG, "Clear cookie for domain")
                }
                // GET_COOKIE_INFO is what makes getCookieInfo available, returning each cookie for
                // the domain as a Set-Cookie style string with its attributes.
                val cookies = CookieManagerCompat.getCookieInfo(cookieManager, domain)
                cookies.forEach { cookie ->
                    cookieManager.setCookie(domain, expireCookieDate(cookie))
                }
            } else {
                if (logger.isEnabled(LogPriority.INFO)) {
                    logger.log(LogPriority.INFO, TAG, "Clear all cookies")
                }
                // Without per-domain listing, the whole store is cleared, cookies of other domains
                // included; the null callback ignores the result.
                cookieManager.removeAllCookies(null)
            }
            // Writes the changes to persistent storage so cleared cookies do not come back from
            // disk.
            cookieManager.flush()
        }.onSuccess {
            if (logger.isEnabled(LogPriority.INFO)) {
                logger.log(LogPriority.INFO, TAG, "Cookies cleared successfully")
            }
        }.onFailure { e ->
            if (logger.isEnabled(LogPriority.ERROR)) {
                logger.logException(LogPriority.ERROR, TAG, "Cookies are not cleared", e)
            }
        }
    }

    /**
     * Sets the specialized expire date to the cookies string to mark cookies to be deleted.
     */
    private fun expireCookieDate(cookieValue: String): String {
        // Backdating by one minute puts the expiry in the past, e.g. a clock at 10:05:30 GMT gives
        // 10:04:30, so setting the cookie deletes it.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MINUTE, -1)
        }
        val cookieDate = calendar.time
        // The US locale keeps day and month names in English as cookie dates expect, and the GMT
        // zone matches the literal GMT suffix in the pattern.
        val dateFormat = SimpleDateFormat(COOKIE_DATE_FORMAT, Locale.US).apply {
            timeZone = TimeZone.getTimeZone(TIME_ZONE)
        }
        val cookieDateString = dateFormat.format(cookieDate)
        // Each expires attribute, up to its next semicolon, is swapped for the backdated one.
        return cookieValue.replace(REGEX_COOKIE_STRING.toRegex(), "expires=$cookieDateString")
    }

    private companion object {
        private const val TAG = "CookieCleaner"
        private const val REGEX_COOKIE_STRING = "expires=[^;]*"
        private const val COOKIE_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'"
        private const val TIME_ZONE = "GMT"
    }
}
