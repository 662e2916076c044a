/*
 * On each collect, routes the source through PairFirstFilterCollector, so collectors see only
 * pairs whose first element is true.
 */
package com.yx360.design.compose.atoms.profileSelector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairFirstFilterFlow<T>(
	private val source: Flow<Pair<Boolean, T>>,
) : Flow<Pair<Boolean, T>> {
	override suspend fun collect(collector: FlowCollector<Pair<Boolean, T>>) {
		source.collect(PairFirstFilterCollector(downstream = collector))
	}
}
