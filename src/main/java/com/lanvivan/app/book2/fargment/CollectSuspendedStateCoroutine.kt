/*
 * Collects the view model's isLoading flow and passes each emitted value to a
 * LoadingStateFlowCollector bound to the same fragment.
 */
package com.lanvivan.app.book2.fargment

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectLoadingState(fragment: BookFragment) {
    fragment.viewModel.isLoading.collect(LoadingStateFlowCollector(fragment))
}
