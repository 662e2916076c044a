package com.yandex.passport.sloth.data

/** Which registration a web sign-in page offers when the user has no account yet. */
enum class SlothRegistrationType {
    Portal,
    Neophonish,
    Doregish,
    Nothing,
}
