package app.di.timeline

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.util.DensityUtils
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import javax.inject.Inject

/**
 * The label under a temporary (ephemeral) message, stacked with the row's other decorations.
 * Written from its caller, [MessageDecorationsController]: shown while the bound row is ephemeral.
 */
class EphemeralMessageOverlay(
    private val container: ViewGroup,
    anchor: ScrollablePanel,
) : AnchoredOverlay(container, anchor), StackChild {

    private var link: StackChild.ChildLink? = null
    private var shown = false
    private var offset = 0

    private val labelView: View by lazy {
        LayoutInflater.from(container.context).inflate(R.layout.ta32_ephemeral_label, container, false)
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateWidth()
    }

    override fun getAttachment(): StackChild.ChildLink? = link

    override fun setAttachment(link: StackChild.ChildLink?) {
        this.link = link
    }

    override fun getExtraSize(): Int? = if (shown) labelView.measureContentSize().width else null

    override fun setSpacing(spacing: Int) {
        if (offset == spacing) return
        offset = spacing
        update()
    }

    fun isShown(): Boolean = shown

    fun bind(cursor: MessageCursor, messageClickHandler: MessageActionsListener) {
        shown = cursor.isEphemeral()
        update()
    }

    fun release() {
        shown = false
        update()
    }

    private fun update() {
        labelView.removeOnLayoutChangeListener(layoutListener)
        if (!shown) {
            detach()
            getAttachment()?.offset = 0
            return
        }
        container.clipChildren = false
        setOverlayView(labelView)
        attach()
        updateOffsets(
            gravity = Gravity.BOTTOM or Gravity.END,
            offsetX = labelView.paddingEnd - offset,
            offsetY = DensityUtils.intDpToPx(SPACING_DP) + labelView.paddingBottom,
            forceUpdate = true
        )
        labelView.addOnLayoutChangeListener(layoutListener)
        updateWidth()
    }

    private fun updateWidth() {
        getAttachment()?.offset = (labelView.width - labelView.paddingStart - labelView.paddingEnd).coerceAtLeast(0)
    }

    class Factory2 @Inject constructor() {
        fun create(container: ViewGroup, anchor: ScrollablePanel): EphemeralMessageOverlay =
            EphemeralMessageOverlay(container, anchor)
    }

    private companion object {
        const val SPACING_DP = 16
    }
}
