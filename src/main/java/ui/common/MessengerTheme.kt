/*
 * Wraps content in the custom theme, passing the current dark-mode flag and one of two brand
 * themes chosen by a UI-mode check.
 */
package ui.common

import androidx.compose.runtime.Composable
import com.yandex.messaging.core.ui.TelemessengerCustomTheme as customTheme
import com.yandex.messaging.core.ui.isTelemessengerUi
import com.yandex.messaging.core.ui.isThemeDark
import com.yx360.design.BrandTheme

@Composable
fun MessengerTheme(
    content: @Composable () -> Unit
) {
    customTheme(
        darkTheme = isThemeDark(),
        brandTheme = if (isTelemessengerUi()) BrandTheme.Veltevan else BrandTheme.Messenger,
        content = content
    )
}
