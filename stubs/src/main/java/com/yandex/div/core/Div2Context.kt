// Stand-in for divkit's Div2Context (the rendering library can't be had here): the context its views
// are made in, carrying their configuration and lifecycle owner; it keeps the base context's theme
// unless given one.
package com.yandex.div.core

import android.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleOwner

class Div2Context @JvmOverloads constructor(
    baseContext: ContextThemeWrapper,
    val configuration: DivConfiguration,
    themeId: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
) : ContextThemeWrapper(baseContext, baseContext.theme) {

    init {
        if (themeId != 0) setTheme(themeId)
    }
}
