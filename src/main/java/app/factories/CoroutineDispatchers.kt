package app.factories

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import debug.Assertions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * The messenger's dispatchers: the main looper, the logic (background) looper on which the
 * messenger's state lives, and the shared IO and computation pools. The many names are the ones
 * the callers use for the same few dispatchers.
 */
class CoroutineDispatchers(
    private val mainLooper: Looper,
    private val logicLooper: Looper,
) {

    private val mainHandlerDispatcher by lazy { Handler(mainLooper).asCoroutineDispatcher("messenger-main") }
    private val logicHandlerDispatcher by lazy { Handler(logicLooper).asCoroutineDispatcher("messenger-logic") }

    // Dispatchers as properties

    val main: CoroutineDispatcher get() = mainHandlerDispatcher
    val mainDispatcher: CoroutineDispatcher get() = mainHandlerDispatcher
    val logic: CoroutineDispatcher get() = logicHandlerDispatcher
    val background: CoroutineDispatcher get() = logicHandlerDispatcher
    val useCaseDispatcher: CoroutineDispatcher get() = logicHandlerDispatcher
    val flowDispatcher: CoroutineDispatcher @JvmName("flowDispatcherProperty") get() = logicHandlerDispatcher
    val dispatcher: CoroutineDispatcher @JvmName("dispatcherProperty") get() = logicHandlerDispatcher
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO
    val storage: CoroutineDispatcher get() = Dispatchers.IO
    val storageDispatcher: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val computation: CoroutineDispatcher get() = Dispatchers.Default

    /** A main-thread scope that lives as long as these dispatchers. */
    val mainScope: CoroutineScope by lazy { MainScope() }

    // The same dispatchers as functions

    fun main(): CoroutineDispatcher = main
    fun mainDispatcher(): CoroutineDispatcher = main
    fun mainContext(): CoroutineContext = main
    fun callsDispatcher(): CoroutineDispatcher = main
    fun logic(): CoroutineDispatcher = logic
    fun background(): CoroutineDispatcher = logic
    fun backgroundDispatcher(): CoroutineDispatcher = logic
    fun dispatcher(): CoroutineDispatcher = logic
    fun getDispatcher(): CoroutineDispatcher = logic
    fun useCase(): CoroutineDispatcher = logic
    fun useCaseDispatcher(): CoroutineDispatcher = logic
    fun listenerDispatcher(): CoroutineDispatcher = logic
    fun observerDispatcher(): CoroutineDispatcher = logic
    fun observationDispatcher(): CoroutineDispatcher = logic
    fun chatDispatcher(): CoroutineDispatcher = logic
    fun flowDispatcher(): CoroutineDispatcher = logic
    fun getFlowDispatcher(): CoroutineDispatcher = logic
    fun flowContext(): CoroutineContext = logic
    fun q(): CoroutineDispatcher = logic
    fun t(): CoroutineDispatcher = logic
    /** The use cases' and flows' dispatcher: they read the messenger's state, which lives on the logic looper. */
    fun io(): CoroutineDispatcher = logic
    fun ioDispatcher(): CoroutineDispatcher = io
    fun storageDispatcher(): CoroutineDispatcher = io
    fun databaseDispatcher(): CoroutineDispatcher = io
    fun database(): CoroutineDispatcher = io
    fun default(): CoroutineDispatcher = default
    fun defaultDispatcher(): CoroutineDispatcher = default
    fun computation(): CoroutineDispatcher = default

    // Scopes

    /** A main-thread scope that the caller cancels. */
    fun createScope(): CoroutineScope = CoroutineScope(main + SupervisorJob())

    /** A scope that ends with the activity, or that the caller cancels when it has no lifecycle. */
    fun createScope(activity: Activity): CoroutineScope = activityScope(activity)

    fun activityScope(activity: Activity): CoroutineScope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: createScope()

    /** A logic-thread scope that the caller cancels. */
    fun scope(): CoroutineScope = CoroutineScope(logic + SupervisorJob())

    // Set-up: the handlers behind the dispatchers are made on first use; these make them now.

    fun warmUp() {
        main
        logic
    }

    fun prepare() = warmUp()

    fun ensureInitialized() = warmUp()

    // Thread checks

    /** The messenger's state is only touched on the logic looper. */
    fun checkThread() = Assertions.assertSameLooper(logicLooper, Looper.myLooper())

    fun assertThread(message: () -> Any?) {
        if (Looper.myLooper() != logicLooper) {
            Assertions.fail(message().toString())
        }
    }

    fun assertUpdateThread() = checkThread()

    fun assertObserverThread() = checkThread()

    fun assertMainThread() = Assertions.assertSameLooper(mainLooper, Looper.myLooper())

    fun checkMainThread() = assertMainThread()

    fun assertBackground() = Assertions.assertNotEquals("Called on the main thread", mainLooper, Looper.myLooper())

    fun ensureBackground() = assertBackground()

    fun warnIfMainThread(message: () -> String) {
        if (Looper.myLooper() == mainLooper) {
            Log.w(TAG, message())
        }
    }

    fun assertPossiblePerformanceBottleneck() = warnIfMainThread { "Possible performance bottleneck on the main thread" }

    private companion object {
        const val TAG = "CoroutineDispatchers"
    }
}
