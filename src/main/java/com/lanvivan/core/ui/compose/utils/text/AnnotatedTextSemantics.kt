package com.lanvivan.core.ui.compose.utils.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Exposes the shown text, links included, on the node under [AnnotatedStringSemantics]' key.
 */
fun SemanticsPropertyReceiver.setAnnotatedText(text: AnnotatedString) {
    set(AnnotatedStringSemantics.INSTANCE.annotatedStringKey, text)
}

/**
 * Exposes the listener of the text's links on the node, so accessibility can follow them.
 */
fun SemanticsPropertyReceiver.setLinkInteractionListener(listener: LinkInteractionListener) {
    set(AnnotatedStringSemantics.INSTANCE.annotatedStringAltKey, listener)
}
