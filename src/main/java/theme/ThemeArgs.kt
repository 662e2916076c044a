package theme

import com.yandex.quark.contracts.theme.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The theme the web chat follows, written from its callers (WebChatManager): the theme mode's
 * flow, light when none is given.
 */
class ThemeArgs(
    val themeState: StateFlow<ThemeMode> = MutableStateFlow(ThemeMode.Light),
)
