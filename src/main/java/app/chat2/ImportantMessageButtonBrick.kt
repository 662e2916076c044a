/*
 * Shows a star toggle button in the chat input that switches the starred flag of the sending
 * settings, along with a one-time tooltip. A click sends the inverse of the button's activated
 * flag to SendingMessagesSettingsController. The controller's state flow, collected after attach,
 * sets the activated flag back, so the button shows only what the controller holds. Showing and
 * hiding fade the alpha over 200 ms, and currentAnimator tracks the one fade in progress. The
 * tooltip runs in its own coroutine scope, started by startInitialTooltip, and is dismissed on
 * hide and on detach.
 */
package app.chat2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.alicekit.core.views.ImageViewUtils
import com.yandex.bricks.Brick
import com.yandex.messaging.AppResources
import app.factories.CoroutineDispatchers
import app.imageloader.DrawableLoader
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import app.view.ViewUtils

internal class ImportantMessageButtonBrick @Inject constructor(
    activity: Activity,
    coroutineDispatchers: CoroutineDispatchers,
    @Named("view_preferences") sharedPreferences: SharedPreferences,
    private val sendingMessagesSettingsStateController: SendingMessagesSettingsController
) : Brick() {
    companion object {
        private const val ANIMATION_DURATION_MS = 200L
    }

    /**
     * Tooltip coroutines run here rather than in brickScope, and the Job that startInitialTooltip
     * returns is the caller's handle to them.
     */
    private val coroutineScope = CoroutineScope(coroutineDispatchers.mainDispatcher + Job())
    private val tooltip = ImportantMessageTooltip(
        sharedPreferences,
        "IS_STARRED_MESSAGE_ALREADY_SENT",
        AppResources.string.messaging_tooltip_starred
    )
    /**
     * Holds the fade in progress, or null once it has ended. setVisible treats a non-null value as
     * a change that is still pending.
     */
    private var currentAnimator: Animator? = null
    private val button: AppCompatImageView = AppCompatImageView(activity).apply {
        ImageViewUtils.setImageResource(this, AppResources.drawable.msg_ic_star_selector)
        imageTintList = DrawableLoader.getColorStateList(activity, AppResources.color.msg_star_selector)
        visibility = View.GONE
        ViewUtils.onClick(this) {
            // Sends the opposite of the current look. The icon itself changes only when the
            // controller's state flow emits back.
            sendingMessagesSettingsStateController.setStarred(isActivated.not())
        }
        contentDescription = context.getString(
            AppResources.string.chat_input_important_message_button_content_desc
        )
    }

    private fun setStarredState(isStarred: Boolean) {
        button.applyActivated(isStarred)
    }

    private fun showAnimated() {
        // Cancelling a running fade-out fires its end listener, which sets GONE and clears
        // currentAnimator before the new fade-in makes the button visible.
        currentAnimator?.cancel()
        val newAnimator = ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f).apply {
            doOnStart {
                button.visibility = View.VISIBLE
            }
            doOnEnd {
                currentAnimator = null
            }
            duration = ANIMATION_DURATION_MS
        }.apply {
            start()
        }

        currentAnimator = newAnimator
    }

    private fun hideAnimated() {
        // The button stays VISIBLE during a fade-out until that fade ends, so a second hide in the
        // middle of one passes this check and restarts from alpha 1.
        if (isVisible.not()) return

        tooltip.hideBubble()
        currentAnimator?.cancel()
        val newAnimator = ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0f).apply {
            doOnEnd {
                button.visibility = View.GONE
                currentAnimator = null
            }
            duration = ANIMATION_DURATION_MS
        }.apply {
            start()
        }

        currentAnimator = newAnimator
    }

    /**
     * Keeps the accessibility text in step with the starred look, using separate strings for on
     * and off.
     */
    private fun AppCompatImageView.applyActivated(isActivated: Boolean) {
        this.isActivated = isActivated
        if (isActivated) {
            contentDescription = context.getString(
                AppResources.string.chat_input_on_important_message_button_content_desc
            )
        } else {
            contentDescription = context.getString(
                AppResources.string.chat_input_off_important_message_button_content_desc
            )
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Every emission, including the current value handed over on collection, sets the
        // activated flag, so the button matches the controller after each attach.
        sendingMessagesSettingsStateController.state.onEach { state ->
            setStarredState(state.isStarred)
        }.launchIn(brickScope)
    }

    override fun createView() = button

    fun setVisible(visible: Boolean) {
        // Skips only when the visibility already matches and no fade is running. For example, a
        // hide called during a fade-in still reaches hideAnimated, because the fade-in set VISIBLE
        // when it started.
        if (visible == isVisible && currentAnimator == null) return
        if (visible) showAnimated() else hideAnimated()
    }

    fun markTooltipShown() {
        tooltip.markAsShown()
    }

    /**
     * Only dismisses the bubble. Unlike markTooltipShown, it writes nothing to preferences.
     */
    fun setTooltipShown(animated: Boolean = false) {
        tooltip.hideBubble(animated = animated)
    }

    fun startInitialTooltip(): Job = coroutineScope.launch { tooltip.show(button) }

    val isVisible: Boolean
        get() = button.visibility == View.VISIBLE

    override fun onBrickDetach() {
        super.onBrickDetach()
        // The shown flag is left as it was, so the tooltip can appear again later.
        tooltip.hideBubble(animated = true)
    }
}
