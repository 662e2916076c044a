/*
 * Listener that builds a Marker from each saved translation, using the constructor's color, and
 * passes it to onCreated.
 */
package com.lanvivan.app.reader

import java.util.UUID
import marker.Marker
import translator.TranslationPopup

internal class AnnotationCreator(
    private val color: Int?,
    private val callbacks: BookReaderActivity.SelectionCallbacks,
    private val onCreated: (Marker) -> Unit
) : TranslationPopup.Listener {
    override fun onSaveTranslation(text: String, translation: String, cfi: String) {
        // Each marker gets a fresh random UUID; the final flag is false when the current book has
        // no user data.
        val marker = Marker(
            UUID.randomUUID().toString(),
            cfi,
            text,
            translation,
            null,
            false,
            color,
            BookReaderActivity.SelectionCallbacks.getCurrentBookFrom(callbacks).userData()?.isHidden() == true
        )
        onCreated(marker)
    }
}
