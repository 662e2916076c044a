/*
 * Merges each emitted Impression into the view model's state through
 * RankingDeltaUtils.withImpression, retrying until the swap lands.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import app.book.model.Impression
import app.ranking.RankingDeltaUtils

internal class ValueStateCollector(private val viewModel: BookViewModel) : FlowCollector<Impression> {

    override suspend fun emit(value : Impression) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            // withImpression is rerun on every retry, so it always works on the latest state and
            // may run more than once per emit.
            val newValue = RankingDeltaUtils.withImpression(current, value)
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
