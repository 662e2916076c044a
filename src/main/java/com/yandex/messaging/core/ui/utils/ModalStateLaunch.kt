package com.yandex.messaging.core.ui.utils

import LN.M_2
import LN.d
import app.ui.components2.e_2

// Runs the modal state's suspending call and invokes onComplete once the job finishes.
fun M_2.hideModalState(
    modalState: e_2,
    onComplete: () -> Unit
) {
    // onComplete runs only after the launched call returns, not when launching.
    d {
        modalState.b()
    }.p {
        onComplete()
    }
}
