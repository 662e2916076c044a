/*
 * Shows a thread reply counter as an overlay at the bottom-end corner of a panel, and acts as a
 * stack child that reports its width. bind reads the thread reference from a message cursor and
 * starts two flows in one shared scope. One flow sets the count label and the unread dot; the
 * other combines chat info with personal mentions to switch the end icon. Every state change
 * passes through updateViews, which either detaches the overlay and zeroes the attachment offset,
 * or attaches, positions and measures it. unbind cancels both flows and clears the thread and the
 * handler.
 */
package app.di.timeline

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import app.chat.ChatMentionsProvider
import app.factories.ScopeProvider
import app.ui.util.DensityUtils
import com.yandex.messaging.R
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.ThreadChatFactory
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ThreadCounterAnchor(
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getPersonalMentionsUseCase: ChatMentionsProvider,
    scopes: ScopeProvider,
    private val container: ViewGroup,
    private val anchor: ScrollablePanel
) : AnchoredOverlay(container, anchor), StackChild {

    private var threadChatRequest: ThreadChatRequest? = null
    private var messageClickHandler: MessageActionsListener? = null
    /**
     * A count of zero keeps the counter hidden, since shouldShow needs a positive value.
     */
    private var threadCounter = 0
    private var hasPersonalMentions = false
    private var hasUnreadMessages = false
    /**
     * Spacing handed in by the stack is subtracted from the horizontal offset in updatePosition.
     */
    private var extraWidth = 0
    private var cursorPosition = -1
    private var isThreadVisible: Boolean = true
    /**
     * Created once per anchor and reused across binds. unbind cancels only its children, so a
     * later bind can launch into it again.
     */
    private val scope = scopes.createScope(true)
    /**
     * Re-reports the width on every layout of the overlay, because the measured width changes
     * after the label text changes.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        notifyWidthChanged()
    }
    val counterViewHolder by lazy { createCounterViewHolder() }

    private var attachmentLink: StackChild.ChildLink? = null

    override fun getAttachment(): StackChild.ChildLink? = attachmentLink

    override fun setAttachment(link: StackChild.ChildLink?) {
        attachmentLink = link
    }

    /**
     * Reports the overlay's measured content width only while the counter is shown, and null
     * otherwise.
     */
    override fun getExtraSize(): Int? = if (shouldShow()) {
            counterViewHolder.overlayView.measureContentSize().width
        } else {
            null
        }

    override fun setSpacing(spacing: Int) {
        if (extraWidth == spacing) {
            return
        }
        extraWidth = spacing
        updateViews()
    }

    fun bind(cursor: MessageCursor, messageClickHandler: MessageActionsListener) {
        // A message without a thread parent leaves the request null. updateViews still runs for
        // it, but no flows start.
        threadChatRequest = cursor.threadParentRef
            ?.let(ThreadChatFactory::toThreadChat)
        this.messageClickHandler = messageClickHandler
        isThreadVisible = cursor.threadsVisible
        // Runs before the early return, so visibility follows threadsVisible even when there is no
        // thread.
        updateViews()
        cursorPosition = cursor.position
        val chat = threadChatRequest ?: return
        // Unread needs membership and an unseen count above zero. The label is rebuilt only when
        // the total or the unread flag changes. For example, a member with total 3 and unseen 0
        // gets the plural label for 3 and no dot.
        getChatInfoUseCase.observe(chat).launchAction(scope) { info ->
            val hasUnreadMessages = info.isMember && info.unseenCount > 0
            if (hasUnreadMessages != this.hasUnreadMessages
                || threadCounter != info.totalCount) {
                threadCounter = info.totalCount
                this.hasUnreadMessages = hasUnreadMessages
                counterViewHolder.countTextView.text = container.resources
                    .getQuantityString(
                        R.plurals.messaging_thread_counter_label,
                        threadCounter,
                        threadCounter
                    )

                updateViews()
            }
        }
        // Mentions count only for members, and updateViews runs only when the mention flag flips.
        combine(getChatInfoUseCase.observe(chat),
            getPersonalMentionsUseCase.observe(chat)) { info, mentions ->
            val hasPersonalMentions = info.isMember && mentions.isNotEmpty()
            if (hasPersonalMentions == this.hasPersonalMentions) {
                return@combine
            }
            this.hasPersonalMentions = hasPersonalMentions
            updateViews()
        }.launchIn(scope)
    }

    fun unbind() {
        messageClickHandler = null
        threadChatRequest = null
        threadCounter = 0
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A count of 5 with threads hidden still gives false.
     */
    fun shouldShow() = threadCounter > 0 && isThreadVisible

    private fun updateViews() {
        val shouldShow = shouldShow()
        // Removed first because each shown update adds the listener again below, so it is never
        // registered twice.
        counterViewHolder.overlayView.removeOnLayoutChangeListener(layoutChangeListener)
        if (!shouldShow) {
            // When hidden, offset 0 and a null touch listener mean the stack reserves no width and
            // no taps reach the counter.
            detach()
            getAttachment()?.offset = 0
            getAttachment()?.touchListener = null
            return
        }
        // With mentions, the end drawable from the layout is shown with its own end padding and
        // the dot is hidden. Otherwise the drawable is removed, the start padding is used at the
        // end, and the dot shows unread state.
        if (hasPersonalMentions) {
            with(counterViewHolder.countTextView) {
                setPaddingRelative(paddingStart, paddingTop, counterViewHolder.sobakaEndPadding, paddingBottom)
            }
            counterViewHolder.countTextView.setCompoundDrawablesRelative(null, null, counterViewHolder.sobakaDrawable, null)
            counterViewHolder.dotView.visibility = View.GONE
        } else {
            with(counterViewHolder.countTextView) {
                setPaddingRelative(paddingStart, paddingTop, counterViewHolder.textPadding, paddingBottom)
            }
            counterViewHolder.countTextView.setCompoundDrawablesRelative(null, null, null, null)
            counterViewHolder.dotView.visibility = if (hasUnreadMessages) View.VISIBLE else View.GONE
        }
        container.clipChildren = false
        // Taps on the attachment go through a gesture detector that clicks the overlay only when
        // the touch lands inside its hit rect.
        getAttachment()?.touchListener = DelegateTouchListener(counterViewHolder.overlayView)
        setOverlayView(counterViewHolder.overlayView)
        attach()
        // The overlay is positioned after it is attached. The width is then reported right away
        // and again after each layout.
        updatePosition()
        counterViewHolder.overlayView.addOnLayoutChangeListener(layoutChangeListener)
        notifyWidthChanged()
    }

    private fun updatePosition() {
        // The margin is 16dp plus the overlay's bottom padding: at density 2 with 4px padding it
        // is 36px.
        val viewBottomMargin = DensityUtils.intDpToPx(16) + counterViewHolder.overlayView.paddingBottom
        updateOffsets(
            gravity = Gravity.END or Gravity.BOTTOM,
            offsetX = counterViewHolder.overlayView.paddingEnd - extraWidth, offsetY = viewBottomMargin,
            forceUpdate = true
        )
    }

    /**
     * The offset is the width without horizontal padding: width 120 with paddings of 10 and 10
     * gives 100. Before the first layout the width is 0, so the layout listener re-reports once a
     * real width exists.
     */
    private fun notifyWidthChanged() {
        getAttachment()?.offset = (counterViewHolder.overlayView.width
                - counterViewHolder.overlayView.paddingStart
                - counterViewHolder.overlayView.paddingEnd
        )
    }

    private fun createCounterViewHolder(): ViewHolder {
        val context = container.context
        // Inflated with the container for layout params but not attached to it; attach adds it
        // later.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.msg_v_thread_counter_label,
            container,
            false
        )
        rootView.setOnClickListener(::onCounterClicked)
        val countTextView = rootView.requireViewById<TextView>(R.id.counter)
        val dotView = rootView.requireViewById<View>(R.id.dot)
        // Index 2 of the relative drawables is the end slot. Its drawable and the end padding are
        // kept as the mention look, and the start padding serves as the plain end padding.
        val sobakaDrawable = countTextView.compoundDrawablesRelative[2]
        val sobakaEndPadding = countTextView.paddingEnd
        val textPadding = countTextView.paddingStart
        return ViewHolder(rootView, countTextView, dotView, sobakaDrawable, sobakaEndPadding, textPadding)
    }

    /**
     * Clicks are ignored while unbound or when the message has no thread.
     */
    private fun onCounterClicked(unused: View) {
        val chatRequest = threadChatRequest
            ?: return
        messageClickHandler?.onThreadOpened(chatRequest.getChatId(),
            threadCounter,
            hasPersonalMentions,
            hasUnreadMessages)
    }

    /**
     * onDown returns true only inside the hit rect, so the detector claims a gesture only when it
     * starts on the overlay. The event's x and y are compared directly with that rect, which is in
     * the overlay's parent coordinates.
     */
    private class DelegateTouchListener(private val delegateView: View) : View.OnTouchListener {

        private val hitRect = Rect()

        private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return hitTest(delegateView, e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return if (hitTest(delegateView, e)) {
                    delegateView.performClick()
                    true
                } else {
                    false
                }
            }
        }

        private val gestureDetector = GestureDetectorCompat(delegateView.context, gestureListener)

        private fun hitTest(view: View, event: MotionEvent): Boolean {
            view.getHitRect(hitRect)
            return hitRect.contains(event.x.toInt(), event.y.toInt())
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }

    }

    class ThreadCounterAnchorFactory @Inject constructor(
        private val getChatInfoUseCase: GetChatInfoUseCase,
        private val getPersonalMentionsUseCase: ChatMentionsProvider,
        private val scopes: ScopeProvider,
    ) {
        fun create(container: ViewGroup, anchor: ScrollablePanel): ThreadCounterAnchor {
            return ThreadCounterAnchor(getChatInfoUseCase, getPersonalMentionsUseCase,
                scopes, container, anchor)
        }
    }

    data class ViewHolder(
        val overlayView: View,
        val countTextView: TextView,
        val dotView: View,
        val sobakaDrawable: Drawable?,
        val sobakaEndPadding: Int,
        val textPadding: Int,
    )

}
