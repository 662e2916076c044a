/*
 * Reports a window's display cutout insets as an RxJava Single, computed on the first layout pass
 * after observe. observe installs a self-removing layout listener that completes a fresh
 * SingleSubject, and forces a layout so that pass happens. getNotchInfo hands out that subject, or
 * an error before observe or after stop. The last listener is held in an observable property that
 * detaches it from the view tree whenever it is replaced or cleared. All public calls synchronize
 * on one lock.
 */
package notch

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import app.reader.progress.CfiStateException
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotchManager {

    data class NotchInfo(
        val leftNotchInset: Int,
        val rightNotchInset: Int,
        val topNotchInset: Int,
        val bottomNotchInset: Int,
    ) {

        companion object {

            val EMPTY = NotchInfo(0, 0, 0, 0)
        }
    }

    private val lock = Any()

    private var subject: SingleSubject<NotchInfo>? = null

    private var lastDisposableOnGlobalLayoutListener: DisposableOnGlobalLayoutListener? by LastListenerProperty(null)

    fun observe(window: Window) = synchronized(lock) {
        // Clearing the property first removes any listener left from a previous observe before the
        // new one is added.
        lastDisposableOnGlobalLayoutListener = null
        val subject = SingleSubject.create<NotchInfo>()
        val decorView = window.decorView
        val initialLayoutListener = InitialLayoutListener(decorView, subject, this)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(initialLayoutListener)
        // Invalidating and requesting layout schedules a layout pass, so the new listener gets a
        // chance to fire.
        decorView.invalidate()
        decorView.requestLayout()
        lastDisposableOnGlobalLayoutListener = DisposableOnGlobalLayoutListener(decorView, initialLayoutListener)
        this.subject = subject
    }

    fun getNotchInfo(): Single<NotchInfo> = synchronized(lock) {
        // A SingleSubject replays its value, so callers that subscribe after the layout pass still
        // receive the insets.
        subject ?: Single.error(CfiStateException("NotchManager must be in initialized state"))
    }

    fun stop() = synchronized(lock) {
        lastDisposableOnGlobalLayoutListener = null
        subject = null
    }

    private fun computeNotchInfoFor(view: View): NotchInfo {
        // Yields all-zero insets when the view has no root window insets or the window has no
        // cutout.
        return view.rootWindowInsets?.displayCutout?.let { displayCutout ->
            NotchInfo(
                leftNotchInset = displayCutout.safeInsetLeft,
                rightNotchInset = displayCutout.safeInsetRight,
                topNotchInset = displayCutout.safeInsetTop,
                bottomNotchInset = displayCutout.safeInsetBottom,
            )
        } ?: NotchInfo.EMPTY
    }

    private inner class LastListenerProperty(value: DisposableOnGlobalLayoutListener?) :
        ObservableProperty<DisposableOnGlobalLayoutListener?>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: DisposableOnGlobalLayoutListener?, newValue: DisposableOnGlobalLayoutListener?) {
            // Reassigning the same listener does not remove it; only a listener that is replaced
            // or cleared is detached.
            if (oldValue != newValue) {
                oldValue?.dispose()
            }
        }
    }

    class DisposableOnGlobalLayoutListener(private val view: View, private val listener: ViewTreeObserver.OnGlobalLayoutListener) {

        fun dispose() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    // Removes itself after the first layout pass and emits the current cutout insets.
    private class InitialLayoutListener(
        private val view: View,
        private val subject: SingleSubject<NotchInfo>,
        private val manager: NotchManager
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            subject.onSuccess(manager.computeNotchInfoFor(view))
        }
    }
}
