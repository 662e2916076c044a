/*
 * On each collect, routes the source through NegatedPairFilterCollector, so collectors see only
 * pairs whose first element is false.
 */
package com.yx360.design.compose.atoms.profileSelector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NegatedPairFilterFlow<T>(
	private val source: Flow<Pair<Boolean, T>>,
) : Flow<Pair<Boolean, T>> {
	override suspend fun collect(collector: FlowCollector<Pair<Boolean, T>>) {
		source.collect(NegatedPairFilterCollector(downstream = collector))
	}
}
