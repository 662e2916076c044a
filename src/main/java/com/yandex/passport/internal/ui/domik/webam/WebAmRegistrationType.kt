package com.yandex.passport.internal.ui.domik.webam

/** Which registration the web sign-in offers when the user has no account yet (a feature flag's value). */
enum class WebAmRegistrationType {
    Portal,
    Neophonish,
    Doregish,
    Nothing,
}
