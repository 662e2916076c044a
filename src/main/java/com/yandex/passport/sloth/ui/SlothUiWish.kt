package com.yandex.passport.sloth.ui

/**
 * What the sloth web UI asks its host for: go back, cancel the flow, or finish the login.
 */
enum class SlothUiWish {
    BACK,
    CANCEL,
    FINISH_LOGIN,
}
