package com.lanvivan.app.book2

import com.lanvivan.core.model.Audiobook

/** When enabled, sends the audiobook as an event through the presenter. */
internal class ShowAudiobookListener(
    private val enabled: Boolean,
    private val presenter: Audiobook2Presenter
) : (Audiobook?) -> Unit {

    override fun invoke(audiobook: Audiobook?) {
        if (!enabled) {
            return
        }

        // When enabled, a null audiobook throws here; callers must pass a non-null value.
        presenter.sendEvent(Audiobook2Presenter.Event.ShowAudiobookEvent(audiobook!!))
    }
}
