package com.yandex.passport.internal.ui.domik

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.internal.ui.ErrorMessageFormatter

/**
 * The error table of the sign-in screens: turns failures into error codes and codes into messages,
 * and sorts the codes into the groups the screens treat apart: a code that opens the track's
 * external action, and a fatal one, which the shared model keeps as its fatal error (an unknown
 * error, as `DomikViewModel.postUnknownError` records it). No code of the tree is shown as a
 * message only, so that group is empty.
 */
class DomikErrors : ErrorMessageFormatter() {

    fun isErrorMessage(errorCode: String): Boolean = errorCode in messageCodes

    fun isExternalAction(errorCode: String): Boolean = errorCode in externalActionCodes

    fun isFatal(errorCode: String): Boolean = errorCode in fatalCodes

    /** The title of the fatal error dialog. */
    fun getTitle(context: Context): String = context.getString(R.string.passport_fatal_error_dialog_text)

    private companion object {
        val messageCodes = emptySet<String>()
        val externalActionCodes = setOf("action.required_external_or_native")
        val fatalCodes = setOf("unknown error")
    }
}
