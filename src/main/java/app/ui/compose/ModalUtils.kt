/*
 * Builds padding for modal content from OS version checks and the system navigation mode. It
 * appends two modifiers to the receiver in turn, and each one falls back to an empty Modifier when
 * its condition fails.
 */
package app.ui.compose

import androidx.compose.foundation.layout.G0_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.yx360.design.compose.atoms.utils.AndroidNavigationMode
import app.colors.DsTheme2
import app.ui.screen.hasAndroid15
import app.ui.screen.isPreAndroid15

@Composable
fun Modifier.modalPadding(): Modifier {
    val context = LocalContext.current
    val navigationMode = context.getNavigationMode()
    var resultModifier = this

    resultModifier = resultModifier.then(
        if (isPreAndroid15()) {
            // When isPreAndroid15() holds and navigation is anything but Gesture (including
            // Unknown), G0_2.c is appended.
            if (navigationMode != AndroidNavigationMode.Gesture) {
                G0_2.c(Modifier)
            } else {
                Modifier
            }
        } else {
            Modifier
        }
    )

    resultModifier = resultModifier.then(
        if (isPreAndroid15() && !hasAndroid15()) {
            d0_2.k(
                G0_2.a(Modifier),
                DsTheme2.opacity.horizontalInset,
                0.0f,
                2,
                null
            )
        } else {
            Modifier
        }
    )

    return resultModifier
}
