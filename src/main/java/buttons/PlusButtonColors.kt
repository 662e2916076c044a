package buttons

import androidx.compose.runtime.Composable
import app.rounded.buttons.RoundedButtonColors
import app.rounded.buttons.plusButtonColors as roundedPlusButtonColors

/** The colours of a button that offers the subscription: the Plus gradient with light text. */
@Composable
fun plusButtonColors(): RoundedButtonColors = roundedPlusButtonColors()
