/*
 * Listens to lifecycle callbacks for the whole application, registered at construction, to track
 * the activity that was most recently resumed and is still alive. It keeps weak references in
 * resume order and publishes the last live one through a StateFlow. After each resume the activity
 * is appended, and each pause removes it; either way the current activity is then recomputed on
 * the main dispatcher. Destroyed activities are emitted on a SharedFlow with no replay, so a
 * collector sees only destructions that happen while it is collecting.
 */
package com.yandex.passport.internal.ui.util

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Tracks the most recently resumed activity and reports destroyed activities.
 */
internal class ForegroundDetector(context: Context, coroutineExceptionHandler: CoroutineExceptionHandler) :
    LifecycleCallbacks() {

    /**
     * Main.immediate runs an emission straight away when the caller is already on the main thread,
     * where lifecycle callbacks arrive; SupervisorJob keeps one failed emission from cancelling
     * the others.
     */
    private val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(
            Dispatchers.Main.immediate +
                SupervisorJob() +
                CoroutineName(ForegroundDetector::class.java.name) +
                coroutineExceptionHandler
        )
    }

    private val activityRefs: MutableList<WeakReference<Activity>> by lazy { ArrayList() }

    /**
     * The initial value is computed from the list at first access, so it is null if no activity
     * has resumed yet.
     */
    private val currentActivityState by lazy { MutableStateFlow(findResumedActivity()) }

    val currentActivityFlow: StateFlow<Activity?> by lazy { currentActivityState.asStateFlow() }

    private val activityEvents by lazy { MutableSharedFlow<Activity>() }

    /**
     * Событие об уничтожении Activity.
     */
    private val activityEventFlow: Flow<Activity> by lazy { activityEvents.asSharedFlow() }

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        coroutineScope.launch {
            activityEvents.emit(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Removes every entry equal to the paused activity and also any entry whose activity was
        // collected: a null get() makes the elvis yield true.
        activityRefs.removeAll { weak -> weak.get()?.let { it == activity } ?: true }
        coroutineScope.launch {
            currentActivityState.emit(findResumedActivity())
        }
    }

    override fun onActivityPostResumed(activity: Activity) {
        // Appending keeps the newest resume last, which findResumedActivity relies on.
        activityRefs.add(WeakReference(activity))
        coroutineScope.launch {
            currentActivityState.emit(findResumedActivity())
        }
    }

    /**
     * Takes the last entry that is still alive. Example: refs [A, B] with B collected gives A; an
     * empty list gives null.
     */
    private fun findResumedActivity(): Activity? = activityRefs.findLast { it.get() != null }?.get()
}
