package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.ui.domik.DomikViewModel
import com.yandex.passport.internal.ui.domik.base.DomikBaseViewModel

/**
 * The credential-manager step's model: the sign-in flow's shared events. The step hears a request for
 * saved credentials (actionEvent) and the router's finished sign-in with its password (nextEvent), and
 * answers with the credentials found (retryEvent) and the result the sign-in closes with (closeEvent).
 */
internal class IdentifierCredentialManagerViewModel(
    private val commonViewModel: DomikViewModel,
) : DomikBaseViewModel() {

    val actionEvent get() = commonViewModel.actionEvent

    val nextEvent get() = commonViewModel.nextEvent

    val retryEvent get() = commonViewModel.retryEvent

    val closeEvent get() = commonViewModel.closeEvent
}
