package theme

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/** The main action's button colours: the primary text colour as fill, the background as label. */
@Composable
fun primaryButtonStyle(): ButtonColors = ButtonDefaults.buttonColors(
    containerColor = AppTheme.colors.textPrimary,
    contentColor = AppTheme.colors.background,
)

/** A text field on the screen's background, in the primary text colour. */
@Composable
fun appTextFieldColors(): TextFieldColors = TextFieldDefaults.colors(
    focusedContainerColor = AppTheme.colors.backgroundSecondary,
    unfocusedContainerColor = AppTheme.colors.backgroundSecondary,
    focusedTextColor = AppTheme.colors.textPrimary,
    unfocusedTextColor = AppTheme.colors.textPrimary,
)
