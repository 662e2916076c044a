/*
 * Captures one audiobook with its callback, so a no-argument click can pass it on.
 */
package com.lanvivan.app.adapters

import com.lanvivan.core.model.Audiobook

internal class AudiobookClickAction(private val action: (Audiobook) -> Unit, private val audiobook: Audiobook) :
    Function0<Unit> {

    override fun invoke() {
        action(audiobook)
    }
}
