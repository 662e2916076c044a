package images

import androidx.compose.runtime.staticCompositionLocalOf

/** The drawable a cover shows in a preview, where no image is loaded; null when none is given. */
val LocalPreviewImageRes = staticCompositionLocalOf<Int?> { null }
