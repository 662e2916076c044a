package com.yandex.messaging.formatting

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import actions.IntentHandler

/**
 * Link spans for formatted text: a tapped link is handed to the intent handler as a VIEW intent.
 */
class SpanCreator(private val intentHandler: IntentHandler) : UriSpanProvider {

    override fun resolve(uri: Uri, touchable: Boolean): Any {
        if (!touchable) {
            return UnderlineSpan()
        }
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                intentHandler.handleIntent(uri, Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    override fun provideLink(url: String): Any = resolve(Uri.parse(url), true)

    override fun provideText(text: String): Any = UnderlineSpan()
}
