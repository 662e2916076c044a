/*
 * Wraps a MutableStateFlow so that reading or assigning value reads or replaces the flow's current
 * audiobook.
 */
package com.lanvivan.app.audio2.service

import app.book.model.Audiobook
import kotlinx.coroutines.flow.MutableStateFlow

internal class CurrentAudiobookProperty(private val flow: MutableStateFlow<Audiobook?>) {
    var value: Audiobook?
        get() = flow.value
        set(value) {
            flow.value = value
        }
}
