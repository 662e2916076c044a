package app.view

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A click listener whose action may suspend: each click runs it in the lifecycle scope of the
 * view's tree, so it stops with that lifecycle. Written from its callers (ChannelInputBrick) with
 * only the member they call. A click while the view has no lifecycle owner does nothing.
 */
fun View.setOnSuspendClickListener(action: suspend () -> Unit) {
    setOnClickListener { view ->
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { action() }
    }
}
