/*
 * Shows a starred label as an overlay at the bottom-end corner of a message in a scrollable panel,
 * and keeps it matched to that message's starred state. bind takes the message key, the default
 * starred value and visibility from a cursor, and starts watching chat metadata to decide whether
 * clicks count. onAttached then observes the pending star store for that key and calls
 * updateStarred, which rebuilds the overlay only when the state really changes. While shown, the
 * overlay writes its inner width and a touch listener into the stack link and clears both when
 * hidden. onDetached and release cancel the coroutines started in the shared scope.
 */
package app.di.timeline

import android.graphics.Rect
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.updatePaddingRelative
import app.factories.ScopeProvider
import app.organization.PendingStarStore
import app.ui.util.DensityUtils
import com.yandex.bricks.KeyedBrick
import com.yandex.bricks.KeyedBrickHelper
import com.yandex.messaging.R
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.internal.ChatController
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import javax.inject.Inject
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Overlay with the starred label shown over a message.
 */
class StarredMessageOverlay(
    private val getChatMetadataUseCase: ChatController,
    private val pendingStarsStorage: PendingStarStore,
    scopes: ScopeProvider,
    private val container: ViewGroup,
    private val anchor: ScrollablePanel,
) : AnchoredOverlay(container, anchor), StackChild, KeyedBrick {

    /**
     * Collectors from bind and onAttached run here; cancelChildren stops them but leaves the scope
     * usable for a later attach.
     */
    private val scope = scopes.createScope(true)

    /**
     * Holds the MessageRef bound in bind; its key() is what updateStarred, onOverlayClick and
     * onAttached look up.
     */
    private val keyHolder = KeyedBrickHelper<MessageRef, Boolean>(this)

    /**
     * Last applied state, compared in updateStarred and StarredCollector to skip repeats.
     */
    private var starred = false
    private var clickEnabled = false
    /**
     * Cursor fallback used whenever the pending store has no value for the key.
     */
    private var defaultStarred: Boolean = false

    private var labelHidden = false

    private var callback: StackChild.ChildLink? = null

    /**
     * Spacing from setSpacing, subtracted from the horizontal offset in placeOverlay.
     */
    private var offset: Int = 0
    private var clickHandler: MessageActionsListener? = null

    /**
     * Set from cursor.showsOverlay; the overlay shows only when this and starred are both true.
     */
    private var visible: Boolean = true

    /**
     * Lazy, so the layout is inflated from the container's context on first use only.
     */
    val viewHolder by lazy { createViewHolder() }

    /**
     * Example: paddingEnd 8 and offset 20 give offsetX -12; at density 2, offsetY is 32 plus
     * paddingBottom.
     */
    private fun placeOverlay() {
        val viewHolder = viewHolder
        updateOffsets(
            gravity = Gravity.BOTTOM or Gravity.END,
            offsetX = viewHolder.overlayView.paddingEnd - offset,
            offsetY = DensityUtils.intDpToPx(SPACING) + viewHolder.overlayView.paddingBottom,
            forceUpdate = true
        )
    }

    /**
     * Example: width 120 with paddings 10 and 10 gives a link offset of 100; nothing happens
     * without a link.
     */
    private fun updateTextWidth() {
        val link = getAttachment()
        if (link != null) {
            val view = viewHolder.overlayView
            link.offset = view.width - view.paddingStart - view.paddingEnd
        }
    }

    private fun updateOverlay() {
        val shown = isOverlayShown()
        // Removed first so repeated calls never register the layout listener twice.
        viewHolder.overlayView.removeOnLayoutChangeListener(layoutListener)
        if (shown) {
            container.clipChildren = false
            setOverlayView(viewHolder.overlayView)
            attach()
            placeOverlay()
            getAttachment()?.touchListener = TouchDelegateListener(viewHolder.overlayView)
            viewHolder.overlayView.addOnLayoutChangeListener(layoutListener)
            // Width may still be 0 before layout; layoutListener refreshes it once the view is
            // laid out.
            updateTextWidth()
        } else {
            detach()
            // Hidden path resets the link so it keeps no width or touch handling from the shown
            // state.
            getAttachment()?.offset = 0
            getAttachment()?.touchListener = null
        }
    }

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateTextWidth()
    }

    private fun updateStarred() {
        // A null from the store means the cursor default applies.
        val starred = pendingStarsStorage.isStarred(keyHolder.key()) ?: defaultStarred
        if (this.starred != starred) {
            this.starred = starred
            updateOverlay()
        }
    }

    private fun createViewHolder(): OverlayViewHolder {
        // Inflated with no parent; it is attached later through setOverlayView.
        val overlayView = LayoutInflater.from(container.context)
            .inflate(R.layout.msg_v_starred_label, null /* root */, /* attachToRoot= */false)
        overlayView.setOnClickListener { onOverlayClick(it) }
        val textView = overlayView.requireViewById<TextView>(R.id.text)
        // Original paddings and text are kept so setLabelHidden can restore them.
        return OverlayViewHolder(
            overlayView = overlayView,
            textView = textView,
            textStartPadding = textView.paddingStart,
            textEndPadding = textView.paddingEnd,
            drawablePadding = textView.compoundDrawablePadding,
            text = textView.text
        )
    }

    /**
     * Acts only when metadata enabled clicks, a handler is bound and the key has a chat id; then
     * it reports that chat id to onChatShare.
     */
    private fun onOverlayClick(view: View) {
        if (!clickEnabled) {
            return
        }
        val clickHandler = clickHandler ?: return
        clickHandler.onChatShare(keyHolder.key().chatId ?: return)
    }

    fun bind(cursor: MessageCursor, clickHandler: MessageActionsListener) {
        // The server id is preferred and the local id is used until one exists.
        val messageId = cursor.serverId() ?: cursor.localId()
        val refs = MessageRef.make(cursor.chatId(), messageId)
        this.clickHandler = clickHandler
        defaultStarred = cursor.isStarredByDefault()
        visible = cursor.showsOverlay()
        keyHolder.bind(container, refs, defaultStarred)
        // Clicks are enabled when metadata is null or allows viewing importants.
        getChatMetadataUseCase.observe(ChatIdMapper.fromChatId(cursor.chatId()))
            .onEach { metadata -> setClickEnabled(metadata == null || metadata.viewImportantsList) }
            .launchIn(scope)
    }

    fun isOverlayShown(): Boolean {
        return starred && visible
    }

    /**
     * Plain equality of MessageRef values.
     */
    fun areRefsEqual(prevKey: MessageRef, newKey: MessageRef): Boolean {
        return prevKey == newKey
    }

    fun isStarred(): Boolean {
        return starred
    }

    fun setClickEnabled(enabled: Boolean) {
        clickEnabled = enabled
    }

    /**
     * Equal values return early, so the overlay is not rebuilt needlessly.
     */
    fun setLabelHidden(labelHidden: Boolean) {
        if (this.labelHidden == labelHidden) return
        this.labelHidden = labelHidden
        if (labelHidden) {
            viewHolder.textView.text = ""
            // Example: start padding 12 and drawable padding 4 give an end padding of 8 once the
            // text is empty.
            viewHolder.textView.updatePaddingRelative(end = viewHolder.textStartPadding - viewHolder.drawablePadding)
        } else {
            viewHolder.textView.text = viewHolder.text
            viewHolder.textView.updatePaddingRelative(end = viewHolder.textEndPadding)
        }
        updateOverlay()
    }

    override fun onStart() {
        super<KeyedBrick>.onStart()
        updateStarred()
    }

    override fun setSpacing(spacing: Int) {
        offset = spacing
        updateOverlay()
    }

    /**
     * Unbinds the key, stops collectors and drops the handler so it is no longer referenced.
     */
    fun release() {
        keyHolder.unbind()
        scope.coroutineContext.cancelChildren()
        clickHandler = null
    }

    /**
     * PendingStarStore is resolved lazily, with get() called on each create.
     */
    class Factory2 @Inject constructor(
        private val getChatMetadataUseCase: ChatController,
        private val pendingStarsStorageLazy: dagger.Lazy<PendingStarStore>,
        private val scopes: ScopeProvider,
    ) {
        fun create(container: ViewGroup, anchor: ScrollablePanel): StarredMessageOverlay {
            return StarredMessageOverlay(
                getChatMetadataUseCase = getChatMetadataUseCase,
                pendingStarsStorage = pendingStarsStorageLazy.get(),
                scopes = scopes,
                container = container,
                anchor = anchor,
            )
        }
    }

    data class OverlayViewHolder(
        val overlayView: View,
        val textView: TextView,
        val textStartPadding: Int,
        val textEndPadding: Int,
        val drawablePadding: Int,
        val text: CharSequence,
    )

    /**
     * This link is where updateOverlay and updateTextWidth write offset and touchListener.
     */
    override fun setAttachment(callback: StackChild.ChildLink?) {
        this.callback = callback
    }

    override fun getAttachment(): StackChild.ChildLink? {
        return callback
    }

    override fun areItemsTheSame(prevKey: Any?, newKey: Any?): Boolean {
        // Throws if either key is null or not a MessageRef.
        return areRefsEqual(prevKey as MessageRef, newKey as MessageRef)
    }

    override fun getExtraSize(): Int? {
        // The extra width follows the shown state, so pending star changes and a hidden overlay
        // are both taken into account.
        val visible = isOverlayShown()
        // Null reports no extra width while hidden.
        return if (visible) {
            viewHolder.overlayView.measureContentSize().width
        } else {
            null
        }
    }

    override fun onAttached() {
        super<KeyedBrick>.onAttached()
        // Refreshed before observing so the first emitted value is compared with current state.
        updateStarred()
        val key = keyHolder.key()
        // Null values map to the cursor default, and consecutive equal values are dropped.
        val chatStarredFlow = pendingStarsStorage.observeStarred(key).map { it ?: defaultStarred }.distinctUntilChanged()
        StarredFlow(chatStarredFlow, this).launchAction(scope) {
            updateStarred()
        }
    }

    /**
     * Stops the star and metadata collectors while detached.
     */
    override fun onDetached() {
        super<KeyedBrick>.onDetached()
        scope.coroutineContext.cancelChildren()
    }

    /** Passes on only values that differ from the current starred state. */
    private class StarredFlow(
        private val source: Flow<Boolean>,
        private val owner: StarredMessageOverlay,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(StarredCollector(collector, owner))
        }

        private class StarredCollector(
            private val downstream: FlowCollector<Boolean>,
            private val owner: StarredMessageOverlay,
        ) : FlowCollector<Boolean> {
            /**
             * Values equal to the owner's current state are dropped, so updateStarred runs only on
             * a real change.
             */
            override suspend fun emit(value: Boolean) {
                if (owner.starred != value) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Turns taps that land inside delegateView's hit rect into performClick calls.
     */
    private class TouchDelegateListener(
        private val delegateView: View
    ) : View.OnTouchListener {

        private val hitRect = Rect()

        private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

            // Returning false for touches outside leaves the down event unconsumed.
            override fun onDown(e: MotionEvent): Boolean = containsTouch(delegateView, e)

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return if (containsTouch(delegateView, e)) {
                    delegateView.performClick()
                    true
                } else {
                    false
                }
            }
        }

        private val gestureDetector =
            GestureDetectorCompat(delegateView.context, gestureListener)

        private fun containsTouch(view: View, e: MotionEvent): Boolean = isTouchInside(view, e)

        private fun isTouchInside(view: View, e: MotionEvent): Boolean {
            // getHitRect fills the rect in the parent's coordinates, and the event's x and y are
            // checked against it as received.
            view.getHitRect(hitRect)
            return hitRect.contains(e.x.toInt(), e.y.toInt())
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * In dp; placeOverlay converts it to pixels.
         */
        private const val SPACING = 16
    }
}
