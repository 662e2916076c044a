package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.net.http.SslError
import javax.inject.Inject
import ru.domesticroots.webview.j_2
import ru.domesticroots.webview.k_2
import webviewssl.SslHandlerDependency

// Delegates SSL error handling to the domestic roots web view checker.
internal class SlothSslErrorHandler @Inject constructor(context: Context) : j_2 {

    /**
     * Delegate is built once per handler instance from the injected context.
     */
    private val delegate = k_2(
        context,
        ru.domesticroots.nuc.a_2(context),
        SslHandlerDependency(),
        ru.domesticroots.webview.f_2.a
    )

    /**
     * The Boolean result and the callback come straight from the delegate; this class adds no
     * handling of its own.
     */
    override fun a(error: SslError, callback: j_2.a_2): Boolean = delegate.a(error, callback)
}
