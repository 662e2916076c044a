package app.di.timeline

import android.util.Size
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The size the view takes when nothing constrains it (measured with UNSPECIFIED specs), as the
 * overlays of a message reserve room for their labels.
 */
internal fun View.measureContentSize(): Size {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    return Size(measuredWidth, measuredHeight)
}

/** Runs [action] on each value of the flow, collected in [scope]. */
internal fun <T> Flow<T>.launchAction(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    onEach(action).launchIn(scope)
