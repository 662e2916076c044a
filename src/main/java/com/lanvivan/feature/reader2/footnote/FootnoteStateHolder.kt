/*
 * Tracks whether a footnote popup is shown and holds its ready-built HTML, exposed as a read-only
 * StateFlow that starts at NotShown. Touch commands can move it to Shown, and hide sets it back to
 * NotShown.
 */
package com.lanvivan.feature.reader2.footnote

import com.lanvivan.feature.reader2.webview.model.js.JsCommand

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FootnoteStateHolder @Inject constructor(
    private val htmlFootnoteBuilder: HtmlFootnoteBuilder,
) {

    private val mutableState = MutableStateFlow<FootnoteState>(FootnoteState.NotShown)
    val state: StateFlow<FootnoteState> = mutableState.asStateFlow()

    /**
     * Returns true only for a Footnote command with non-null HTML, meaning the touch was consumed.
     * Any other command, or null HTML, returns false and leaves the state untouched.
     */
    fun handleTouch(touch: JsCommand): Boolean {
        if (touch is JsCommand.Footnote) {
            val footnotes = touch.footnoteHtml
            if (footnotes != null) {
                val html = htmlFootnoteBuilder.buildHtml(footnotes)
                mutableState.value = FootnoteState.Shown(html)
                return true
            }
        }
        return false
    }

    fun hide() {
        mutableState.value = FootnoteState.NotShown
    }

    sealed class FootnoteState {

        data object NotShown : FootnoteState()
        data class Shown(val content: String) : FootnoteState()
    }
}
