/*
 * Turns an activity-result launch into a suspending call that returns the parsed result. bind
 * registers one forwarding contract and callback with the activity, and it tracks the activity's
 * lifecycle state. launch takes the mutex, installs the caller's contract and a callback that
 * resumes the waiting coroutine, then fires the shared launcher. The forwarding contract and
 * dispatcher read the current contract and callback, so one registered launcher can serve every
 * contract.
 */
package activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

internal class ActivityResultViewModel : ViewModel() {

    /**
     * Replaced on each launch with a ResumeCallback; resultDispatcher forwards every delivered
     * result to whichever one is current.
     */
    private var activityResultCallback: ActivityResultCallback<Any?>? = null
    /**
     * Contract of the launch in progress; launcherContract delegates intent creation and result
     * parsing to it.
     */
    private var contract: ActivityResultContract<Any, Any>? = null
    private var resultLauncher: ActivityResultLauncher<Any>? = null

    // Serializes launches so that only one contract is active at a time.
    private val mutex = Mutex()

    /**
     * Supplied in bind and invoked with this instance from onCleared.
     */
    private var onCleared: ((ActivityResultViewModel) -> Unit)? = null
    /**
     * Mirrors the bound activity's lifecycle and stays INITIALIZED until the observer sees
     * ON_CREATE.
     */
    private var lifecycleState: Lifecycle.State = Lifecycle.State.INITIALIZED

    /**
     * Fixed contract registered once in bind. createIntent requires a current contract (the !!
     * throws otherwise), while parseResult returns null when none is set.
     */
    private val launcherContract = object : ActivityResultContract<Any, Any?>() {

        override fun createIntent(context: Context, input: Any): Intent {
            return contract!!.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Any? {
            return contract?.parseResult(resultCode, intent)
        }
    }

    private val resultDispatcher = ActivityResultCallback<Any?> {
        activityResultCallback?.onActivityResult(it)
    }

    fun bind(activity: ComponentActivity, onCleared: (ActivityResultViewModel) -> Unit) {
        // The launcher is registered with the forwarding contract and dispatcher rather than a
        // specific contract, so later launches only have to swap the two fields above.
        this.resultLauncher = activity.registerForActivityResult(launcherContract, resultDispatcher)
        this.onCleared = onCleared
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_CREATE -> lifecycleState = Lifecycle.State.CREATED
                    Lifecycle.Event.ON_START -> lifecycleState = Lifecycle.State.STARTED
                    Lifecycle.Event.ON_RESUME -> lifecycleState = Lifecycle.State.RESUMED
                    // Down events map to the state below them: ON_PAUSE gives STARTED and ON_STOP
                    // gives CREATED.
                    Lifecycle.Event.ON_PAUSE -> lifecycleState = Lifecycle.State.STARTED
                    Lifecycle.Event.ON_STOP -> lifecycleState = Lifecycle.State.CREATED
                    Lifecycle.Event.ON_DESTROY -> {
                        lifecycleState = Lifecycle.State.DESTROYED
                        // Removes the observer on destroy, so the destroyed activity's lifecycle
                        // no longer holds a reference to this ViewModel through it.
                        source.lifecycle.removeObserver(this)
                    }

                    Lifecycle.Event.ON_ANY -> Unit
                }
            }
        })
    }

    /**
     * True only between ON_RESUME and ON_PAUSE, the only span where lifecycleState is RESUMED.
     */
    fun isResumed(): Boolean {
        return lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
    }

    suspend fun launch(contract: ActivityResultContract<*, *>?, input: Any): Any? {
        // The lock is held across the whole suspension, so a second caller waits until the first
        // result arrives or the first coroutine is cancelled. The finally block releases the lock
        // in both cases.
        mutex.lock()
        try {
            @Suppress("UNCHECKED_CAST")
            this.contract = contract as ActivityResultContract<Any, Any>
            return suspendCancellableCoroutine {
                // The callback is installed before the launch, so the result of this launch
                // resumes this continuation.
                activityResultCallback = ResumeCallback(it)
                resultLauncher?.launch(input)
            }
        } finally {
            mutex.unlock()
        }
    }

    override fun onCleared() {
        onCleared?.invoke(this)
    }

    private class ResumeCallback(private val continuation: CancellableContinuation<Any?>) : ActivityResultCallback<Any?> {

        override fun onActivityResult(result: Any?) {
            continuation.resume(result)
        }
    }
}
