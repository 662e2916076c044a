/*
 * Hosts a web content view that fills a FrameLayout, and can rewrite touch cancels before
 * dispatching them. With interception on, each event other than an up or a cancel is copied and
 * kept. A later cancel with unknown source is replaced by that copy, switched to a cancel and
 * recycled after dispatch. An up or a cancel with a known source drops the stored copy.
 */
package loadstate

import android.annotation.SuppressLint
import android.content.Context
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.quark.webchat.WebViewInsetsController
import webview3.WebViewHost

@SuppressLint("ViewConstructor")
internal class WebContentContainer(
    context: Context,
    webContentView: WebViewHost,
    private val interceptTouch: Boolean,
) : FrameLayout(context) {

    /**
     * The owned copy of the previous event: it is obtained in remapTouchEvent and recycled when it
     * is replaced, cleared or dispatched.
     */
    private var lastEvent: MotionEvent? = null

    val insetsController = WebViewInsetsController(this, webContentView)

    init {
        addView(webContentView.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return when {
            interceptTouch -> {
                val remappedEvent = remapTouchEvent(event)
                val result = super.dispatchTouchEvent(remappedEvent)
                // A remapped event is the stored copy owned by this container, so it is recycled
                // after dispatch. The original event belongs to the caller and is left alone.
                if (remappedEvent !== event) {
                    remappedEvent.recycle()
                }
                result
            }
            else -> {
                super.dispatchTouchEvent(event)
            }
        }
    }

    // A cancel without a source is replaced by a copy of the last seen event turned into a cancel.
    private fun remapTouchEvent(event: MotionEvent): MotionEvent {
        return when(event.actionMasked) {
            MotionEvent.ACTION_CANCEL -> {
                if (event.source == InputDevice.SOURCE_UNKNOWN) {
                    // Inside apply, lastEvent refers to this container's field, so the copy is
                    // detached before it is returned and cannot be recycled twice.
                    lastEvent?.let {
                        it.apply {
                            action = MotionEvent.ACTION_CANCEL
                            lastEvent = null
                        }
                    } ?: event
                } else {
                    lastEvent?.recycle()
                    lastEvent = null
                    event
                }
            }
            MotionEvent.ACTION_UP -> {
                lastEvent?.recycle()
                lastEvent = null
                event
            }
            else -> {
                lastEvent?.recycle()
                // The previous copy is recycled first, and a separate copy is kept because the
                // incoming event belongs to the caller.
                lastEvent = MotionEvent.obtain(event)
                event
            }
        }
    }
}
