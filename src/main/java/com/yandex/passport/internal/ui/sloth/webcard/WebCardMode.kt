package com.yandex.passport.internal.ui.sloth.webcard

/** Where a web card sits on the screen. */
internal enum class WebCardMode {
    Fullscreen,
    Top,
    Bottom,
}
