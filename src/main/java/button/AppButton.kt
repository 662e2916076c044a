/*
 * Draws a Material 3 button labelled with text, passing the click handler, modifier, enabled flag
 * and colours straight through.
 */
package button

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's text button: a Material button showing [text], coloured by [style].
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonColors = ButtonDefaults.buttonColors(),
    enabled: Boolean = true,
) {
    // style becomes the button's colors, so by default the theme's standard button colours apply.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, colors = style) {
        Text(text = text)
    }
}
