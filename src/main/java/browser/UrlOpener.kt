package browser

import android.content.Context

/** Opens a link in the browser, see [app.browser.BrowserOpener.openUrl] (built once there). */
object UrlOpener {
    fun open(context: Context, url: String?) = app.browser.BrowserOpener.openUrl(context, url)
}
