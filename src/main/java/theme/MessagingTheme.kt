package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.yx360.design.BrandTheme

/**
 * The messenger's Compose theme, written from its callers (core.ui.TelemessengerCustomTheme): a Material 3
 * theme, dark or light; [colors] are the provided color scheme.
 */
object MessagingTheme {
    @Composable
    fun Provide(darkTheme: Boolean, brandTheme: BrandTheme, dynamicColor: Boolean, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
    }

    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}
