package navigation

import android.content.Context
import com.lanvivan.feature.flags.api.domain.FlagsManager

/**
 * Opens the screen of the remote flags: all of them, or only the given ones under a title.
 */
interface FlagsNavigator {
    fun openWithFilters(context: Context, title: String, filters: List<FlagsManager.Flag>)

    fun open(context: Context)
}
