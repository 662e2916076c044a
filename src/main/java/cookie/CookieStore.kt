package cookie

import android.net.Uri
import app.logging.level.DefaultLogger
import app.logging.level.Logger2
import com.yandex.quark.webchat.cookie.Cookie
import cookies.WebCookieStore

interface CookieStore {
	fun getCookies(uri: Uri): List<Cookie>?
	fun getSessionCookies(uri: Uri): List<Cookie>?
	fun setCookie(uri: Uri, cookie: Cookie, callback: (Boolean) -> Unit)
	fun flush()

	companion object Factory {
		// The logger is accepted but not passed on to the store.
		fun create(logger: Logger2 = DefaultLogger()): CookieStore {
			return WebCookieStore()
		}
	}
}
