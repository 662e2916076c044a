package locals

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the content is shown inside a dialog (a dialog's host provides true); false elsewhere. */
val LocalInDialog = staticCompositionLocalOf { false }
