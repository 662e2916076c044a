package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.colors.DsTheme
import com.yx360.design.BrandTheme

/**
 * The messenger's Compose theme, written from its callers (core.ui.TelemessengerCustomTheme): the design system's
 * theme (DsTheme), dark or light, in the given brand, which the messenger's Ds components read; [colors] are the
 * Material color scheme it provides.
 */
object MessagingTheme {
    @Composable
    fun Provide(darkTheme: Boolean, brandTheme: BrandTheme, dynamicColor: Boolean, content: @Composable () -> Unit) {
        DsTheme(useDarkTheme = darkTheme, brandTheme = brandTheme, content = content)
    }

    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}
