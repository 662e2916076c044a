package com.yandex.passport.internal.ui.domik

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * The look of the sign-in screens, chosen where their component is built: the visibility an error
 * view starts with before any error is shown, the theme of their dialogs and the layout of the
 * relogin screen.
 */
class DomikDesignProvider(
    val designVisibility: Int,
    @StyleRes val theme: Int,
    @LayoutRes val reloginLayout: Int,
)
