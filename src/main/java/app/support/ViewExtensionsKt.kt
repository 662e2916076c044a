/*
 * Extension helpers that let views reach their context's theme values, strings and activity, tie
 * coroutine work to window attachment, and change inflation direction, clicks, visibility, padding
 * and margins in place. Inflation and isRtl both go through isRtlContext, so RTL detection has one
 * source.
 */
package app.support

import coroutines.CoroutineScope
import coroutines.cancel
import com.lanvivan.core.ui.utils.dimensionPixelSize
import com.lanvivan.core.ui.utils.themeColor
import kotlinx.coroutines.Job
import android.app.Activity
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import kotlin.coroutines.CoroutineContext

// The returned scope is cancelled once the view is detached from its window.
fun View.attachCoroutineScope(coroutineContext: CoroutineContext): CoroutineScope {
    // The new Job replaces any Job in coroutineContext, so this scope is cancelled separately from
    // the caller's Job and its cancellation does not reach it.
    val scope = kotlinx.coroutines.CoroutineScope(coroutineContext + Job())
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit
        override fun onViewDetachedFromWindow(v: View) = scope.cancel()
    }
    // The first detach cancels the scope; attaching the view again does nothing, so later launches
    // in this scope do not run.
    addOnAttachStateChangeListener(listener)
    return scope
}

fun View.getDimensionPixelSize(attrRes: Int): Int = context.dimensionPixelSize(attrRes)

fun View.getThemeColor(attrRes: Int): Int = context.themeColor(attrRes)

fun View.getThemeDimension(attrRes: Int): Int = context.themeDimension(attrRes)

fun View.getStringRes(resId: Int): String = context.getString(resId)

fun ViewGroup.inflate(layoutRes: Int): View = inflateWithDirection(layoutRes, true)

fun ViewGroup.inflateWithDirection(layoutRes: Int, attachToRoot: Boolean): View {
    val view = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
    // When attachToRoot is true, inflate returns this group rather than the new child, so the RTL
    // direction is set on the parent. Outside RTL contexts the direction is left as it is.
    if (context.isRtlContext()) {
        view.layoutDirection = View.LAYOUT_DIRECTION_RTL
    }
    return view
}

fun View.isRtl(): Boolean = context.isRtlContext()

val View.activity: Activity get() = context.activityOf()

fun View.setThrottledClickListener(debounceMillis: Long = 400L, listener: View.OnClickListener?) {
    // Only a non-null listener is wrapped by debounced; passing null clears the listener and also
    // makes the view unclickable.
    setOnClickListener(listener?.debounced(debounceMillis))
    if (listener == null) isClickable = false
}

/**
 * A click listener that drops clicks coming within the throttle window of the last one.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    setThrottledClickListener(listener = View.OnClickListener { view -> action(view) })
}

fun View.ensureViewId() {
    if (id == View.NO_ID) {
        id = View.generateViewId()
    }
}

inline fun View.setVisibleOrGone(visible: Boolean, setup: View.() -> Unit) {
    if (visible) {
        this.visibility = View.VISIBLE
        // setup runs only on the visible branch, after visibility is set.
        setup()
    } else {
        this.visibility = View.GONE
    }
}

fun CardView.setCardContentPadding(
    left: Int = contentPaddingLeft,
    top: Int = contentPaddingTop,
    right: Int = contentPaddingRight,
    bottom: Int = contentPaddingBottom,
) {
    // Each default is the current padding, so naming only some sides leaves the others unchanged.
    setContentPadding(left, top, right, bottom)
}

fun View.setMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
) {
    // Requires MarginLayoutParams: the defaults fall back to 0, but this cast throws
    // ClassCastException for other params types.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    // Assigning layoutParams again requests a layout so the new margins take effect.
    layoutParams = params
}

inline fun <T> View.withStyledAttributes(
    attrs: AttributeSet?,
    resId: IntArray,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    block: TypedArray.() -> T,
): T {
    val typedArray = context.obtainStyledAttributes(attrs, resId, defStyleAttr, defStyleRes)
    try {
        return block(typedArray)
    } finally {
        // The finally block recycles the array even when block throws; block must not keep the
        // TypedArray after it returns.
        typedArray.recycle()
    }
}
