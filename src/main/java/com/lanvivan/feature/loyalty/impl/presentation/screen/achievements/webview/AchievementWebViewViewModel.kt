/*
 * Drives the achievement web view. loadUrl builds the page address from the base URL, uuid and
 * analytics session id, asks the authorizer for an authorization URL and publishes it as
 * Authorized. If no authorization URL comes back, it uses the plain address. The web view reports
 * back through the WebViewCallbacks methods. Load and HTTP errors replace the state with Error.
 * Page messages can mark the state Ready, close the screen or open a share dialog. Non-redirect
 * link taps go to a deep-link screen. A separate Compose flag, isLoading, only changes how back is
 * handled. Lifecycle hooks feed the reporter, which is bound to uuid at construction.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.common.android.findActivity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ViewState.Authorized
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ViewState.Error
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ViewState.Loading
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview.ViewState.Ready
import dagger.hilt.android.lifecycle.HiltViewModel
import app.endpoints.UrlBuilder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import navigation.ScreenFactory
import org.json.JSONException
import org.json.JSONObject
import platform.launchSafe
import routing.Router
import app.sharing.ShareAnalyticsParams
import app.sharing.ShareDialogLauncher

@HiltViewModel
internal class AchievementWebViewViewModel @Inject constructor(
  private val handle: SavedStateHandle,
  private val webEndpointProvider: UrlBuilder,
  private val passportWrapper: PassportAuthorizer,
  private val destinations: ScreenFactory,
  private val router: Router,
  private val shareManager: ShareDialogLauncher,
  private val reporter: AchievementWebviewAnalytics,
) : ViewModel(), WebViewCallbacks {

  private val state = MutableStateFlow<ViewState>(Loading)
  val uiState = state.asStateFlow()

  private var loadJob: Job? = null

  /**
   * Construction throws IllegalStateException when the saved state has no "uuid", so every later
   * use can rely on it.
   */
  val uuid: String = checkNotNull(handle.get<String>("uuid")) { "uuid is required" }
  val backgroundColor: String? = handle.get<String>("background_color")

  /**
   * Separate from the state flow and unrelated to ViewState.Loading; only setLoading changes it,
   * and only onBackPressed reads it.
   */
  private val loadingState = mutableStateOf(false)

  init {
    reporter.setObjectId(uuid)
  }

  val isLoading: Boolean get() = loadingState.value

  override fun onClose() {
    router.exit()
  }

  override fun onRetry() {
    loadUrl()
  }

  /**
   * While the flag is set, the first back press only clears it and stays on the screen; the next
   * one exits.
   */
  override fun onBackPressed() {
    when {
      isLoading -> {
        setLoading(false)
      }
      else -> {
        router.exit()
      }
    }
  }

  override fun onReceivedError(request: WebResourceRequest, error: WebResourceError) =
    Unit.also {
      val code = error.errorCode
      val description = error.description
      val url = request.url
      // Built only to be logged and stored in the state, never thrown.
      val e = IllegalStateException("Failed loading url. code = $code, description = $description, url = $url")
      val priority = Logger.Priority.ERROR
      if (priority >= Logger.minPriority) {
        Logger.log(priority, "AchievementWebViewViewModel", "onReceivedError():", e)
      }

      // Replaces whatever state was showing, including Ready, so one failed request turns the
      // screen into the error state.
      state.value = Error(e, isLoading = false)
    }

  override fun shouldOverrideUrl(request: WebResourceRequest): Boolean {
    val url = request.url.toString()
    val priority = Logger.Priority.DEBUG
    if (priority >= Logger.minPriority) {
      Logger.log(
        priority,
        "AchievementWebViewViewModel",
        "shouldOverrideUrl(): url $url, isRedirect ${request.isRedirect}",
        null
      )
    }
    // Redirects return false so the web view follows them itself. Every other URL is tracked,
    // opened as a deep-link screen, and kept out of the web view by returning true.
    if (request.isRedirect) return false

    reporter.trackLinkClick(url)

    router.navigateTo(destinations.createDeepLinkScreen(DeepLinkScreenParams(url)))

    return true
  }

  override fun onReceivedHttpError(request: WebResourceRequest, error: WebResourceResponse) =
    Unit.also {
      val e = IllegalStateException(
        "Received http error. statusCode = ${error.statusCode}, reasonPhrase = ${error.reasonPhrase}, url = ${request.url}"
      )
      val priority = Logger.Priority.ERROR
      if (priority >= Logger.minPriority) {
        Logger.log(priority, "AchievementWebViewViewModel", "onReceivedHttpError():", e)
      }
      state.value = Error(e, isLoading = false)
    }

  @Throws(JSONException::class)
  override fun onWebViewMessage(context: Context, data: String) {
    val priority = Logger.Priority.DEBUG
    if (priority >= Logger.minPriority) {
      Logger.log(priority, "AchievementWebViewViewModel", "onWebViewMessage(): data $data", null)
    }

    // Data that is not JSON becomes an empty object. getString("event") then throws JSONException,
    // which this method declares. Known JSON with an unlisted event name is ignored.
    val json = runCatching { JSONObject(data) }.getOrNull() ?: JSONObject()
    when (json.getString("event")) {
      "close" -> onBackPressed()
      "ready" -> {
        state.value = Ready
        reporter.trackSecondaryView()
      }
      "share" -> {
        // A message without "url" throws here, before any activity lookup or analytics.
        val url = json.getString("url")
        val activity = context.findActivity()
        // Without an activity behind the context, neither the share dialog nor its analytics event
        // happens.
        if (activity != null) {
          reporter.trackShareOptionsOpened()
          shareManager.showShareDialog(
            activity,
            url!!,
            ShareAnalyticsParams(EvgenAnalytics.ObjectType.Achievement, uuid)
          )
        }
      }
    }
  }

  /**
   * Synchronized so that cancelling the old job and storing the new one cannot interleave between
   * two callers. A retry therefore leaves at most one load running from this method.
   */
  @Synchronized
  fun loadUrl() {
    loadJob?.cancel()
    loadJob = viewModelScope.launchSafe(
      {
        // On retry, an Error keeps its throwable but flips isLoading to true. Any other state,
        // such as the first Loading, is left as it is until the URL is ready.
        state.update {
          when (it) {
            is Error -> it.copy(isLoading = true)
            else -> it
          }
        }
        val appSessionId = AppAnalytics.getSessionId()
        val originalUrl = "${webEndpointProvider.baseUrl}/app/achievement/$uuid?appSessionId=$appSessionId"
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
          Logger.log(priority, "AchievementWebViewViewModel", "loadUrl(): originalUrl $originalUrl", null)
        }
        val authorizedUrl = passportWrapper.getAuthorizationUrl(originalUrl)
        if (priority >= Logger.minPriority) {
          Logger.log(priority, "AchievementWebViewViewModel", "loadUrl(): authorizedUrl received", null)
        }
        // When the authorizer returns null, the plain address is opened, for example
        // base/app/achievement/42?appSessionId=s1.
        state.value = Authorized(authorizedUrl ?: originalUrl)
      },
      { state.value = Error(it, isLoading = false) }
    )
  }

  fun onStart() {
    reporter.trackPageView()
    // The secondary view is sent again on a return to the screen only once the page is ready.
    if (state.value is Ready) reporter.trackSecondaryView()
  }

  fun onStop() {
    reporter.trackPageClose()
  }

  fun onScreenshot() {
    reporter.trackScreenshotTap()
  }

  companion object

  /**
   * The only way to change isLoading.
   */
  fun setLoading(isLoading: Boolean) {
    loadingState.value = isLoading
  }
}
