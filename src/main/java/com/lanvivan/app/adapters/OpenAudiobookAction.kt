/*
 * Opens the audiobook details screen for a chosen audiobook by passing the whole object to
 * Audiobook2Activity's intent builder and starting it from the held context.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.book2.Audiobook2Activity
import com.lanvivan.core.model.Audiobook

/**
 * Helper function to open audiobook details
 */
internal class OpenAudiobookAction(private val context: Context) : (Audiobook) -> Unit {

    override fun invoke(audiobook: Audiobook) {
        openAudiobook(audiobook)
    }

    private fun openAudiobook(audiobook: Audiobook) {
        Audiobook2Activity.IntentBuilder(context).setAudiobook(audiobook).start()
    }
}
