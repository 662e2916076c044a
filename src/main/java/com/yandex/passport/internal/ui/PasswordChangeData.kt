package com.yandex.passport.internal.ui

import android.content.Intent

/** The change of an account's password a web page asked for: the screen that changes it. */
internal data class PasswordChangeData(val intent: Intent)
