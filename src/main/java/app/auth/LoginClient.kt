/*
 * Sends a login GET-style request that carries the stored cookies for one URI, and saves any
 * Set-Cookie values from a successful or redirect response through the authorization cookie
 * manager. getSessionState looks for a Session_id cookie and reports its expiry. login maps
 * request exceptions and other status codes to LoginFailure outcomes. All requests share one
 * lazily built client.
 */
package app.auth

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.successUnit
import com.yandex.quark.webchat.cookie.Cookie
import cookie.CookieStore
import errors.ErrorFactory
import java.util.Date
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class LoginClient(
    private val authorizationCookieManager: AuthorizationCookieManager,
    private val cookieManager: CookieStore,
    private val dispatchers: AsyncSource,
    private val okHttpClientBuilder: OkHttpClient.Builder
) {

  /**
   * The client is built once, on first use, so later changes to the builder don't affect it.
   */
  private val clientLazy = kotlin.lazy { buildClient() }

  private val client: OkHttpClient
    get() = clientLazy.value

  private fun buildClient(): OkHttpClient = okHttpClientBuilder.l(false).build()

  private fun Request.Builder.addCookieHeader(cookies: List<Cookie>) = apply {
    if (cookies.isNotEmpty()) {
      // Cookies a=1 and b=2 give "a=1; b=2"; an empty list adds no header.
      val joined = cookies.joinToString("; ") { cookie -> "${cookie.name}=${cookie.value}" }
      a("Cookie", joined)
    }
  }

  /**
   * runCatching turns exceptions thrown by the call into a failed Result instead of letting them
   * escape.
   */
  private fun executeRequest(uri: Uri, cookies: List<Cookie>): Result<Response> = runCatching {
    val request = Request.Builder()
        .d()
        .url(uri.toString())
        .addCookieHeader(cookies)
        .build()
    FirebasePerfOkHttpClient.execute(client.newCall(request))
  }

  // The blocking call runs interruptibly so that cancellation aborts it.
  private suspend fun loginOnDispatcher(uri: Uri, cookies: List<Cookie>): Result<Response> =
      runInterruptible { executeRequest(uri, cookies) }

  private suspend fun saveCookies(headers: Headers, uri: Uri) {
    withContext(dispatchers.loadOptional()) {
      // Header values that Cookie.parse returns null for are dropped.
      val cookies = headers.values("Set-Cookie").mapNotNull { Cookie.parse(it) }
      authorizationCookieManager.save(uri = uri, cookies = cookies).k()
    }
  }

  suspend fun getSessionState(uri: Uri): SessionState {
    return withContext(dispatchers.loadDefault()) {
      // Falls back to all cookies only when getSessionCookies returns null; an empty list is kept
      // as is and gives NoCookies.
      val cookies = cookieManager.getSessionCookies(uri) ?: cookieManager.getCookies(uri)
      // If several cookies share the name, the first one decides.
      val sessionCookie = cookies.firstOrNull { it.name == "Session_id" }

      if (sessionCookie == null) {
        SessionState.NoCookies
      } else {
        SessionState.HasCookies(sessionCookie.expiresAt)
      }
    }
  }

  suspend fun login(loginUri: Uri, cookieUri: Uri): Outcome<Unit> {
    return withContext(dispatchers.loadDefault()) {
      val cookies = cookieManager.getCookies(cookieUri)
      // return@withContext leaves the whole block with the error outcome.
      val response = loginOnDispatcher(loginUri, cookies).getOrElse { error ->
        return@withContext ErrorFactory.create(LoginFailure, "Failed to login ${error.message}")
      }
      // use closes the response on both branches.
      response.use { r ->
        if (r.isSuccessful || r.isRedirect) {
          saveCookies(r.headers, cookieUri)
          successUnit()
        } else {
          ErrorFactory.create(LoginFailure, "Failed to login with response code: ${r.code}")
        }
      }
    }
  }

  suspend fun awaitCookieSync(): Outcome<Unit> {
    authorizationCookieManager.pendingSync().k()
    return successUnit()
  }

  sealed interface SessionState {
    object NoCookies : SessionState
    data class HasCookies(val expires: Date?) : SessionState
  }

  private companion object
}
