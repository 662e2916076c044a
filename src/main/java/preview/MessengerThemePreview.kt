/*
 * Composable preview wrapper that draws its content inside the custom theme preview with the
 * Messenger brand theme.
 */
package preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.yandex.messaging.core.ui.TelemessengerCustomThemePreview as customThemePreview
import com.yx360.design.BrandTheme

@Composable
fun messengerThemePreview(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = customThemePreview(brandTheme = BrandTheme.Messenger, content = content)
