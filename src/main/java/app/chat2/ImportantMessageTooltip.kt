/*
 * Shows a text bubble anchored to a view until a flag stored in SharedPreferences under the given
 * key is set. showTooltip does nothing once that flag is true. Otherwise it replaces any open
 * bubble, shows a new one, suspends for the configured time and then dismisses the bubble. Only
 * markAsShown, or a click when markAsShownIfClicked is true, sets the flag.
 */
package app.chat2

import android.content.SharedPreferences
import android.view.View
import androidx.core.content.edit
import com.yandex.bubbles.Bubble
import com.yandex.bubbles.createBubble
import com.yandex.messaging.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import theme.ThemeColors
import app.ui.util.DensityUtils

class ImportantMessageTooltip(
    private val sharedPreferences: SharedPreferences,
    private val preferenceKey: String,
    private val tooltipTextRes: Int
) {
    companion object {
        private val DISPLAY_DURATION = 8.seconds
    }

    private var bubble: Bubble? = null

    private val shouldShow: Boolean
        get() = !sharedPreferences.getBoolean(preferenceKey, false)

    /**
     * With no bubble, both branches do nothing, and clearing the field makes repeated calls do
     * nothing as well.
     */
    fun hideBubble(animated: Boolean = false) {
        if (animated) {
            bubble?.dismissPopup()
        } else {
            bubble?.dismiss()
        }
        bubble = null
    }

    fun markAsShown() {
        saveShown(false)
    }

    // The stored flag is the inverse of the argument: true means the tooltip was already shown.
    private fun saveShown(notShown: Boolean) {
        sharedPreferences.edit {
            putBoolean(preferenceKey, !notShown)
        }
    }

    suspend fun show(anchorView: View) {
        showTooltip(TooltipConfig(anchorView))
    }

    suspend fun showTooltip(config: TooltipConfig) {
        if (!shouldShow) return

        // Dismisses a bubble left over from an earlier call, so that only one bubble is open at a
        // time.
        hideBubble()
        val context = config.anchorView.context

        bubble = context.createBubble {
            messageId = config.customMessageResId ?: tooltipTextRes
            backgroundColor = ThemeColors.resolveColor(context, R.attr.messagingTooltipColor)
            messageInitializer = { it.apply {
                maxLines = 2
                // Converts 295 dp into pixels for the current screen density.
                maxWidth = DensityUtils.intDpToPx(295)
                setOnClickListener {
                    if (config.markAsShownIfClicked) markAsShown()
                    hideBubble(true)
                }
            } }
        }.also { it.show(config.anchorView) }

        // Suspends for the config's timing, which is eight seconds by default, then dismisses the
        // bubble without animation.
        delay(config.timing)
        hideBubble()
    }

    data class TooltipConfig(
        val anchorView: View,
        val customMessageResId: Int? = null,
        val timing: Duration = DISPLAY_DURATION,
        val markAsShownIfClicked: Boolean = false
    )
}
