package themes

import android.view.View
import com.lanvivan.core.ui.utils.NightModeChecker

/** True when the view is shown in the dark (night) theme. */
fun View.isDarkTheme(): Boolean = NightModeChecker.isNightMode(resources)
