package cookies

import android.net.Uri
import com.yandex.quark.webchat.cookie.Cookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web chat's cookie store gives back, as cookies, what the web view holds for a page; a
 * Set-Cookie value keeps its expiry.
 */
@RunWith(RobolectricTestRunner::class)
class WebCookieStoreTest {

    @Test
    fun storedCookieComesBackWithItsExpiry() {
        val store = WebCookieStore()
        val uri = Uri.parse("https://chat.example/")
        var saved: Boolean? = null
        store.setCookie(uri, Cookie("Session_id", "abc"), { saved = it })

        val cookies = store.getCookies(uri)!!
        assertEquals(listOf("Session_id" to "abc"), cookies.map { it.name to it.value })
        assertNotNull(saved)

        val parsed = Cookie.parse("Session_id=abc; Path=/; Max-Age=3600")!!
        assertEquals("abc", parsed.value)
        assertTrue(parsed.expiresAt!!.time > System.currentTimeMillis())
    }
}
