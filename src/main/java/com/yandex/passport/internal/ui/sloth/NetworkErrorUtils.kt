package com.yandex.passport.internal.ui.sloth

import java.io.IOException
import java.net.UnknownHostException

// True when the error itself, or the cause of an IOException, is an UnknownHostException.
fun Throwable.isUnknownHostError(): Boolean {
    // Only one level of cause is checked, and only when the outer error is an IOException.
    return this is UnknownHostException || (this as? IOException)?.cause is UnknownHostException
}
