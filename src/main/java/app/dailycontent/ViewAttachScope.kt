/*
 * Ties a coroutine scope to a view's window attachment: the constructor registers a listener that
 * calls onAttached and onDetached, and the default onDetached cancels the scope, so an override
 * must call super.
 */
package app.dailycontent

import coroutines.CoroutineDispatcher
import coroutines.JobFactory
import kotlinx.coroutines.CoroutineScope
import android.view.View
import app.support.cancelScope

abstract class ViewAttachScope(
    root: View,
    mainDispatcher: CoroutineDispatcher,
) {
    protected val rootView = root

    // Lives while the view is attached; cancelled when it is detached from its window.
    protected val scope = CoroutineScope(JobFactory.newJob() + mainDispatcher)

    protected open fun onAttached() {
    }

    protected open fun onDetached() {
        scope.cancelScope()
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            onAttached()
        }

        override fun onViewDetachedFromWindow(v: View) {
            onDetached()
        }
    }

    /**
     * Runs after attachListener is initialised because it is declared below it; moving it higher
     * would register null.
     */
    init {
        root.addOnAttachStateChangeListener(attachListener)
    }
}
