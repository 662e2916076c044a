/*
 * Turns a reader touch result into navigation. The url of an OutMessageCompanion command is
 * wrapped in a ContentLink, a session is built from it, and the router navigates to that session.
 */
package app.reader.touch

import app.link.ContentLink
import app.link.SessionFactory
import app.reader.router.Router
import com.lanvivan.feature.reader2.webview.model.js.JsCommand
import javax.inject.Inject

class TouchResultHandler @Inject constructor(
    private val destination: SessionFactory,
    private val router: Router,
) {
    /**
     * Returns if the command was consumed or not
     */
    fun handleTouchResult(touchResult: JsCommand): Boolean {
        // Only OutMessageCompanion is consumed and returns true. Any other command returns false,
        // so the caller can handle it elsewhere.
        return when (touchResult) {
            is JsCommand.OutMessageCompanion -> {
                val url = touchResult.url
                val link = ContentLink(url)
                router.navigate(destination.createSession(link))
                true
            }

            else -> false
        }
    }
}
