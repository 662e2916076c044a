/*
 * Fans each page start and finish URL out to every added UrlListener, in the order added; a
 * listener added twice is called twice.
 */
package analytics.callbacks

import app.webview.UrlListener

class PageUrlListenerList : UrlListener {
    private val listeners: MutableList<UrlListener> = mutableListOf()

    fun addListener(listener: UrlListener) {
        listeners.add(listener)
    }

    override fun onUrlStarted(url: String) {
        for (list in listeners) {
            list.onUrlStarted(url)
        }
    }

    override fun onUrlFinished(url: String) {
        for (list in listeners) {
            list.onUrlFinished(url)
        }
    }
}
