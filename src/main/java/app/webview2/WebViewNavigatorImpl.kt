/*
 * Opens the web view screen: openWebView hands the Cicerone router an activity screen, and that
 * screen's intent comes from buildIntent with the params attached.
 */
package app.webview2

import android.content.Context
import android.content.Intent
import com.lanvivan.feature.webview.api.WebViewParams
import com.lanvivan.feature.webview.impl.WebViewActivity
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.ActivityScreen
import javax.inject.Inject
import app.webview.WebViewNavigator

public class WebViewNavigatorImpl @Inject constructor(
  private val router: Router
) : WebViewNavigator {

  /**
   * The intent is not built here but later, when the screen's lambda is given a Context.
   */
  override fun openWebView(params: WebViewParams) = router.navigateTo(
    ActivityScreen { buildIntent(it, params) }
  )

  override fun buildIntent(context: Context, params: WebViewParams): Intent {
    return Intent(context, WebViewActivity::class.java).apply {
      // Code that reads params from this intent must use this same extra key.
      putExtra("params", params)
    }
  }
}
