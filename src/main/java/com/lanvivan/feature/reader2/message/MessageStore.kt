/*
 * Holds the reader's one current message (none, an error toast, or a snackbar with an optional
 * action) in a StateFlow that callers read through getState; each show call replaces the previous
 * message and clear resets it to NoMessage.
 */
package com.lanvivan.feature.reader2.message

import com.lanvivan.core.ui.utils.UiText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageStore @Inject constructor() {

    sealed class Message2 {

        data object NoMessage : Message2()

        data class ErrorToast(
            val error: Throwable,
        ) : Message2()

        data class SnackBar(
            val text: UiText,
            val actionText: UiText?,
            val onActionClick: () -> Unit
        ) : Message2()
    }

    private val mutableState = MutableStateFlow<Message2>(Message2.NoMessage)
    private val state = mutableState.asStateFlow()

    fun clear() {
        mutableState.value = Message2.NoMessage
    }

    fun getState(): StateFlow<Message2> {
        return state
    }

    /**
     * StateFlow drops a value equal to the current one, and an ErrorToast compares its Throwable
     * by identity, so showing the same error instance again re-emits only after clear has run.
     */
    fun showError(error: Throwable) {
        mutableState.value = Message2.ErrorToast(error)
    }

    @Suppress("unused")
    fun showSnackBar(text: UiText, actionText: UiText?, onActionClick: () -> Unit) {
        mutableState.value = Message2.SnackBar(text, actionText, onActionClick)
    }
}
