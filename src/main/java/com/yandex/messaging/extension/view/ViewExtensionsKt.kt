/*
 * Kotlin extension helpers for Android views: showing and hiding with optional fades, scale and
 * slide animations, keyboard control, window-inset listeners, ancestor walks, and layout and
 * pre-draw callbacks. Every show and hide helper first cancels the view's ViewPropertyAnimator.
 * Enter effects start from reset values only when the view is not yet visible, and exit effects
 * end by setting GONE. setHidden and setShown both route to showWithFade and fadeOutAndHide. The
 * inset setters rely on requestApplyInsetsWhenAttached so that a listener installed before
 * attachment still receives insets.
 */
@file:JvmName("ViewExtensionsKt")

package com.yandex.messaging.extension.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.yandex.messaging.Cancellable
import com.yandex.messaging.CancelableFactory
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * A view that is not attached has no window to dispatch insets from, so the request waits until
 * the first attach.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request fires on the first attach only
                // and not on later re-attaches.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.setHidden(hidden: Boolean, animate: Boolean = false) {
    if (hidden) {
        fadeOutAndHide(animate)
    } else {
        showWithFade(animate)
    }
}

fun View.setShown(shown: Boolean, animate: Boolean = false) {
    if (shown) {
        showWithFade(animate)
    } else {
        fadeOutAndHide(animate)
    }
}

fun View.showWithFade(animate: Boolean = false) {
    // Stops any running animation so its property changes and end callback do not overlap the new
    // state.
    animate().cancel()

    if (animate) {
        // The alpha is reset to 0 only for a hidden view, so a view that is already visible fades
        // up from its current alpha instead of flashing to transparent.
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setInterpolator(FastOutSlowInInterpolator())
            .setListener(null).start()
    } else {
        alpha = 1f
        visibility = View.VISIBLE
    }
}

fun View.showKeyboard() {
    // Does nothing when the InputMethodManager service is unavailable.
    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.animateScaleIn() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 1f
        scaleX = 0f
        scaleY = 0f
        visibility = View.VISIBLE
    }
    animate().scaleX(1f).scaleY(1f).setInterpolator(FastOutSlowInInterpolator())
        .setListener(null).start()
}

fun View.animateSlideIn() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        // The view starts half its own height below its resting place, so a 200 px tall view
        // begins 100 px down.
        translationY = height / 2f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).translationY(0f).setInterpolator(FastOutSlowInInterpolator())
        .setListener(null).start()
}

/**
 * The walk starts at the direct parent. It disables clipping on every group up to and including
 * the given parent only if that parent is reached. It returns true without changing anything when
 * it meets a parent that is not a ViewGroup, and false when the chain ends first.
 */
fun View.disableClipChildrenUpTo(parent: ViewGroup): Boolean {
    val groupsToFix = mutableListOf<ViewGroup>()
    var current: ViewParent? = this.parent
    while (current != null) {
        if (current !is ViewGroup) {
            return true
        }
        groupsToFix += current
        // Here parent means the argument, which shadows View.parent; that is why the walk starts
        // from this.parent.
        if (current == parent) {
            for (group in groupsToFix) {
                group.clipChildren = false
            }
            return true
        }
        current = current.parent
    }
    return false
}

fun View.setInsetsListener(block: (View, WindowInsets) -> WindowInsets) {
    setOnApplyWindowInsetsListener { v, insets -> block(v, insets) }
    // The listener is set before the request, so it runs at least once even when the view is not
    // attached yet.
    requestApplyInsetsWhenAttached()
}

fun View.setInsetsListenerCompat(block: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets -> block(v, insets) }
    requestApplyInsetsWhenAttached()
}

fun View.postRequestLayout() {
    // The helper acts only while a layout is already pending, and posts the request to run after
    // the current pass; the attach check skips views detached before the post runs.
    if (isLayoutRequested) {
        post {
            if (isAttachedToWindow) {
                requestLayout()
            }
        }
    }
}

/**
 * The search starts at the direct parent, so the view itself is never tested, and it returns null
 * when no ancestor matches.
 */
fun View.findAncestor(condition: (ViewParent) -> Boolean): ViewParent? {
    var ancestor: ViewParent? = parent

    while (ancestor != null) {
        if (condition(ancestor)) {
            return ancestor
        }

        ancestor = ancestor.parent
    }

    return null
}

/**
 * Converts [dp] to pixels.
 */
fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun View.fadeOutAndHide(animate: Boolean = false) {
    animate().cancel()
    if (animate) {
        // A view that is not VISIBLE is left untouched on the animated path, so an INVISIBLE view
        // stays INVISIBLE, while the non-animated path always sets GONE.
        if (visibility != View.VISIBLE) {
            return
        }
        animate().alpha(0f).setInterpolator(FastOutSlowInInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Alpha stays at 0 after this; showWithFade resets it when showing again.
                    visibility = View.GONE
                }
            }).start()
    } else {
        visibility = View.GONE
    }
}

fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.animateScaleOut() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        return
    }
    animate().scaleX(0f).scaleY(0f).setInterpolator(FastOutSlowInInterpolator())
        .withEndAction {
            visibility = View.GONE
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }.start()
}

fun View.animateSlideOut() {
    animate().cancel()
    if (visibility != View.VISIBLE) {
        return
    }
    animate().alpha(0f).translationY(height / 2f).setInterpolator(FastOutSlowInInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The alpha and translation are reset after the view is hidden, so the next show
                // starts from the resting position.
                visibility = View.GONE
                alpha = 1f
                translationY = 0f
            }
        }).start()
}

/**
 * A ViewStub leaves its parent once it has been inflated.
 * */
fun ViewStub.isStubInflated(): Boolean {
    return parent == null
}

/**
 * Проверяет, видно ли дейсвтительно большую часть контрола
 * */
fun View.isMostlyVisible(minimumVisibility: Float): Boolean {
    // isShown is false when this view or any ancestor is not VISIBLE.
    if (!this.isShown) {
        return false
    }

    val actualPosition = Rect()
    this.getGlobalVisibleRect(actualPosition)

    // The system Resources give the whole display size, independent of this view's window.
    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
    val screen = Rect(0, 0, screenWidth, screenHeight)

    if (!actualPosition.intersect(screen)) {
        return false // Do not intersect and thus totally not visible
    }

    val totalViewArea = this.width * this.height

    val visibleViewArea = actualPosition.width() * actualPosition.height()

    // The result is the share of the view's area that is on screen. For example, a 100x200 view
    // with 100x120 visible gives 12000/20000 = 0.6, which passes for a threshold of 0.5.
    return visibleViewArea.toFloat() / totalViewArea >= minimumVisibility
}

/**
 * Наблюдает за тем, когда view завершило размещение на экране
 * */
fun View.observeLayoutChanges(action: () -> Unit): Cancellable {
    val layoutListener = object : View.OnLayoutChangeListener {
        // The height is taken when the listener is created, so the first layout at a new height
        // counts as a change.
        private var lastHeight: Int = this@observeLayoutChanges.height
        private var changed: Boolean = false

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            if (lastHeight != v.height) {
                action()
                changed = true
            } else {
                // When the height has not changed, the action still fires once for the first
                // layout after the view is laid out; the changed flag then blocks repeats at the
                // same height.
                if (!changed && this@observeLayoutChanges.isLaidOut) {
                    action()
                    changed = true
                }
            }
            lastHeight = v.height
        }
    }
    addOnLayoutChangeListener(layoutListener)
    // Cancelling removes the listener; until then the action may fire on every height change.
    return CancelableFactory.create {
        removeOnLayoutChangeListener(layoutListener)
    }
}

/**
 * Получит callback, когда будет готов layout
 * */
fun View.doOnPreDraw(action: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener is removed before the action runs, so the action fires only on the next
            // pre-draw, and returning true lets that frame draw.
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

/**
 * Получит callback, когда будет готов layout
 * */
fun View.doOnPreDrawUntilTrue(action: () -> Boolean) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The action runs on every pre-draw until it returns true; frames are never skipped
            // either way.
            if (action.invoke()) {
                viewTreeObserver.removeOnPreDrawListener(this)
            }

            return true
        }
    })
}
