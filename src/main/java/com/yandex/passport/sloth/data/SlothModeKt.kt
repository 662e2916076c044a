/*
 * Adds a boolean shortcut for checking whether a SlothMode is AuthQrWithoutQr.
 */
package com.yandex.passport.sloth.data

internal val SlothMode.isAuthQrWithoutQr
    get() = this == SlothMode.AuthQrWithoutQr
