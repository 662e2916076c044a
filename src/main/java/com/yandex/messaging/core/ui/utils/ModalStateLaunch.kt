package com.yandex.messaging.core.ui.utils

import app.ui.components2.DsModalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the modal state's suspending call and invokes onComplete once the job finishes.
fun CoroutineScope.hideModalState(
    modalState: DsModalState,
    onComplete: () -> Unit
) {
    // onComplete runs only after the launched call returns, not when launching.
    launch {
        modalState.hide()
    }.invokeOnCompletion {
        onComplete()
    }
}
