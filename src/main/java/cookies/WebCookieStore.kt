/*
 * Backs CookieStore with the web view's shared CookieManager, so cookies read or written here are
 * the ones web views use. Reads go straight to the manager and are parsed into Cookie objects.
 * Writes pass through runOnMainThread and hand the manager's success flag to the caller's
 * callback.
 */
package cookies

import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import androidx.webkit.CookieManagerCompat
import androidx.webkit.WebViewFeature
import com.yandex.quark.webchat.cookie.Cookie
import cookie.CookieStore
import threading.AndroidThreadRunner
import threading.MainThreadRunner

class WebCookieStore(private val androidThreadRunner: AndroidThreadRunner = MainThreadRunner()) : CookieStore {

    /**
     * Fetched once on first use; SYNCHRONIZED makes concurrent first callers share one instance.
     */
    private val cookieManager: CookieManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createCookieManager()
    }

    private fun createCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    // Runs directly on a thread that has a Looper; otherwise hands the work to the thread runner.
    private fun runOnMainThread(function: () -> Unit) {
        if (Looper.myLooper() == null) {
            androidThreadRunner.post(function)
        } else {
            function()
        }
    }

    private fun setCookieAndNotify(uri: Uri, cookie: String, onResult: (Boolean) -> Unit) {
        cookieManager.setCookie(uri.toString(), cookie) { success ->
            notifyCookieResult(onResult, success)
        }
    }

    override fun flush() {
        cookieManager.flush()
    }

    /**
     * Splits the manager's header-style string on ';' and drops pieces Cookie.parse rejects; null
     * when the manager has no cookies for the URL.
     */
    override fun getCookies(url: Uri): List<Cookie>? =
        getCookie(url)?.split(';')?.mapNotNull { Cookie.parse(it) }

    // The cookies with their attributes (expiry); null where the web view can't list them.
    override fun getSessionCookies(url: Uri): List<Cookie>? {
        return if (WebViewFeature.isFeatureSupported("GET_COOKIE_INFO")) {
            CookieManagerCompat.getCookieInfo(cookieManager, url.toString()).mapNotNull { Cookie.parse(it) }
        } else {
            null
        }
    }

    fun getCookie(url: Uri): String? = cookieManager.getCookie(url.toString())

    /**
     * Only name and value are written, so no other attribute of cookie reaches the manager.
     */
    override fun setCookie(url: Uri, cookie: Cookie, onResult: (Boolean) -> Unit) =
        runOnMainThread { setCookieAndNotify(url, "${cookie.name}=${cookie.value}", onResult) }

    private fun notifyCookieResult(onResult: (Boolean) -> Unit, result: Boolean) = onResult(result)
}
