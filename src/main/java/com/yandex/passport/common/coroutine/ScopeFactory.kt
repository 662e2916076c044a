package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Child scopes: cancelling one leaves its parent running, cancelling the parent ends the child. */
object ScopeFactory {
    fun create(parent: CoroutineScope): CoroutineScope =
        CoroutineScope(parent.coroutineContext + SupervisorJob(parent.coroutineContext[Job]))

    fun syncOnViewModel(viewModelScope: CoroutineScope): CoroutineScope = create(viewModelScope)
}
