package com.lanvivan.app.book2

import com.lanvivan.core.model.Audiobook

/** When enabled, sends the audiobook as an event through the presenter. */
internal class AudiobookChangedListener(
    private val enabled: Boolean,
    private val presenter: Audiobook2Presenter
) : (Audiobook?) -> Unit {

    override fun invoke(audiobook: Audiobook?) {
        if (!enabled) {
            return
        }

        // The null check applies only when enabled; a disabled listener accepts null silently.
        presenter.sendEvent(Audiobook2Presenter.Event.AudiobookChangedEvent(audiobook!!))
    }
}
