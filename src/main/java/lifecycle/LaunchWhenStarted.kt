package lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Runs [block] in the owner's scope once it is at least STARTED; it is suspended while the owner
 * is stopped and cancelled when the owner is destroyed.
 */
@Suppress("DEPRECATION")
fun LifecycleOwner.launchWhenStarted(block: suspend () -> Unit) {
    lifecycleScope.launchWhenStarted { block() }
}
