package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.net.http.SslError
import javax.inject.Inject
import ru.domesticroots.webview.RefusingSslErrorHandler
import ru.domesticroots.webview.SslErrorHandler2

// Delegates SSL error handling to the domestic roots web view checker (a stand-in that refuses every certificate error).
internal class SlothSslErrorHandler @Inject constructor(context: Context) : SslErrorHandler2 {

    /**
     * Delegate is built once per handler instance (the stand-in needs no context).
     */
    private val delegate: SslErrorHandler2 = RefusingSslErrorHandler()

    /**
     * The Boolean result and the callback come straight from the delegate; this class adds no
     * handling of its own.
     */
    override fun onSslError(error: SslError, callback: SslErrorHandler2.Callback): Boolean =
        delegate.onSslError(error, callback)
}
