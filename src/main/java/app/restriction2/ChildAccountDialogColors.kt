package app.restriction2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanvivan.core.ui.dialogs.feature.FeatureInfoColors
import com.lanvivan.core.ui.dialogs.feature.defaultFeatureInfoColors

/**
 * The feature-info dialog's colours over a given background (written from its caller, the device
 * sheet in the light look): the default dialog colours on that background (an ARGB value).
 */
object ChildAccountDialogColors {

    @Composable
    fun colors(background: Long): FeatureInfoColors = defaultFeatureInfoColors().copy(background = Color(background))
}
