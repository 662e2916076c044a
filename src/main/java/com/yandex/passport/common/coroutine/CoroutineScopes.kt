package com.yandex.passport.common.coroutine

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** Long-lived scopes: one for the whole process and one bound to an activity's lifetime. */
interface CoroutineScopes {
    val scope: CoroutineScope

    fun activityScope(activity: Activity): CoroutineScope
}
