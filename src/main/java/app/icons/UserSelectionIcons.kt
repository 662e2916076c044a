package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.theme.Defaults

/*
 * The user-coloured checkbox's overlays (selected and not), which the tree does not hold: placeholder
 * art, each one plain filled circle over the 24 dp control, a light veil when selected and a fainter one when not.
 */

private var selectedIcon: ImageVector? = null
private var unselectedIcon: ImageVector? = null

val Defaults.UserSelected: ImageVector
    get() = selectedIcon ?: userCircle("UserSelected", 0x33FFFFFF).also { selectedIcon = it }

val Defaults.UserUnselected: ImageVector
    get() = unselectedIcon ?: userCircle("UserUnselected", 0x14FFFFFF).also { unselectedIcon = it }

private fun userCircle(name: String, argb: Long): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(fill = SolidColor(Color(argb))) {
            moveTo(12f, 0f)
            arcToRelative(12f, 12f, 0f, true, true, 0f, 24f)
            arcToRelative(12f, 12f, 0f, true, true, 0f, -24f)
            close()
        }
    }.build()
