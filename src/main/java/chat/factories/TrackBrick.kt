package chat.factories

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.util.TypedValue
import app.bricks.fromContext
import app.bricks.UiBrick
import app.di.module.MessagingPlugin
import app.di.module.PluginController
import app.factories.CoroutineDispatchers
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ViewUtils
import audio.playback.AudioSource
import audio.playback.PlayerHolder
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlot
import com.yandex.messaging.R
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.TimeValue
import com.yandex.messaging.internal.entities.ReplyData
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TrackBrick @Inject constructor(
    private val activity: Activity,
    private val playerHolder: PlayerHolder,
    private val dispatchers: CoroutineDispatchers,
    private val trackLoader: ChatRequestController,
    private val pluginsController: PluginController
) {
    private var pendingRestore: (() -> Unit)? = null
    /**
     * Set after the first bindTrack so that later binds reuse the same slot and only replace the
     * brick shown in it.
     */
    private var bound = false
    private lateinit var slot: BrickSlot

    private val scope = dispatchers.createScope(activity)

    fun bindTrack(
        chatId: String,
        ref: ServerMessageRef?,
        renderFullWidth: Boolean,
        replyData: ReplyData,
        slotProvider: () -> BrickSlot
    ) {
        // Cancels any load still running from an earlier bind, so an older track result cannot
        // overwrite the slot after it has been rebound to another message.
        scope.coroutineContext.cancelChildren()
        if (!bound) {
            slot = slotProvider()
        }
        bound = true
        scope.launch {
            // The loading spinner is shown first and stays until the lookup below finishes, after
            // which it is replaced.
            slot = slot.insert(buildPlaceholderBrick())
            // A track is looked up only when ref is non-null, with the reply timestamp passed as
            // its time value; a null ref and a null result both end in the same fallback.
            val result = ref?.let { trackLoader.getOrLoadTrack(chatId, timeValue = TimeValue(replyData.timestamp), it) }
            if (result != null) {
                slot = slot.insert(createBrick(renderFullWidth, result))
            } else {
                // The fallback is the brick from activity.fromContext(), which release also uses.
                slot = slot.insert(activity.fromContext())
            }
        }
    }

    fun release() {
        scope.coroutineContext.cancelChildren()
        // Cancelling before the swap keeps a pending load from inserting its brick after release.
        slot = slot.insert(activity.fromContext())
        // Runs the width restore saved by collapseWidth, then clears it, so that width is put back
        // at most once per collapse.
        pendingRestore?.invoke()
        pendingRestore = null
    }

    // Stretches the message container to full width and remembers how to restore its width.
    fun collapseWidth(container: View) {
        val content = container.findViewById<View>(R.id.timeline_message_container) ?: return
        val lp = content.layoutParams
        // Nothing is saved when the width is already MATCH_PARENT, so a repeated call keeps the
        // first remembered width. For example, a width of 240 is saved, the view is stretched, and
        // release sets it back to 240.
        if (lp != null && lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            val w = lp.width
            pendingRestore = { setViewWidth(content, w) }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            content.layoutParams = lp
        }
    }

    private fun createBrick(renderFullWidth: Boolean, result: AudioSource): Brick =
        if (pluginsController.checkAvailability(MessagingPlugin.AudioPlayerPluginType)) {
            AudioPlayerBrick(activity, playerHolder, renderFullWidth, result)
        } else {
            UiBrick(PlaceholderTextFactory(activity))
        }

    private fun setViewWidth(v: View, width: Int) {
        v.layoutParams?.let {
            // Assigning layoutParams requests a new layout, so it is done only when the width
            // actually differs.
            if (it.width != width) {
                it.width = width
                v.layoutParams = it
            }
        }
    }

    private fun buildPlaceholderBrick() = UiBrick(ProgressLayoutFactory(activity))

    private class ProgressLayoutFactory(context: Context) : ActivityLayoutBuilder(context) {
        override fun BrickHost2.layout(): View =
            FrameLayout(ctx).apply {
                // A minimum height of 57dp gives the spinner space to show while the track loads.
                minimumHeight = DensityUtils.dp(57f)
                addView(ProgressBar(ctx).apply {
                    isIndeterminate = true
                }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
    }

    private class PlaceholderTextFactory(context: Context) : ActivityLayoutBuilder(context) {
        override fun BrickHost2.layout(): View =
            TextView(ctx).apply {
                // DensityUtils.sp yields pixels, so the size is set with the PX unit.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(15))
                ViewUtils.setTextResource(this, R.string.voice_message_placeholder_text)
            }
    }
}
