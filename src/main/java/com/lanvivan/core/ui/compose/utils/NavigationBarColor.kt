package com.lanvivan.core.ui.compose.utils

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Paints the window's navigation bar in the given colour while this is composed (each
 * recomposition sets it again); previews leave it alone.
 */
@Composable
fun NavigationBarColor(color: Color) {
    val view = LocalView.current
    if (view.isInEditMode) return
    SideEffect {
        var context = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        (context as? Activity)?.window?.navigationBarColor = color.toArgb()
    }
}
