/*
 * Decides whether the compact chat list is shown. Both the stored user preference and the
 * experiment flag must be on.
 */
package chat.pins

import android.content.SharedPreferences
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import javax.inject.Named

class GetChatListModeUseCase @Inject constructor(
    @Named("sdk_view_preferences")
    private val viewPreferences: SharedPreferences,
    private val experimentConfig: ExperimentConfig
) {
    /**
     * An unset preference reads as false, and because of && short-circuiting the experiment flag
     * is then not checked.
     */
    fun isCompactModeEnabled(): Boolean =
        viewPreferences.getBoolean(KEY_COMPACT_MODE, false) && ExperimentFlags.isCompactChatListEnabled(
            experimentConfig
        )

}

private const val KEY_COMPACT_MODE = "compact_chat_list_mode_on"
