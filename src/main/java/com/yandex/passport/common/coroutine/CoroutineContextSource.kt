package com.yandex.passport.common.coroutine

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The process scope runs on the default dispatcher and outlives any failing child; an activity
 * scope is the activity's lifecycle scope, or the process scope for a plain activity.
 */
@Singleton
class CoroutineContextSource @Inject constructor(dispatchers: CoroutineDispatchers) : CoroutineScopes {
    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.default)

    override fun activityScope(activity: Activity): CoroutineScope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: scope
}
