/*
 * Forwards only pairs whose Boolean is false, unchanged, to the downstream collector; true pairs
 * are dropped silently.
 */
package com.yx360.design.compose.atoms.profileSelector

import kotlinx.coroutines.flow.FlowCollector

internal class NegatedPairFilterCollector<T>(
	private val downstream: FlowCollector<Pair<Boolean, T>>,
) : FlowCollector<Pair<Boolean, T>> {
	override suspend fun emit(value: Pair<Boolean, T>) {
		if (value.first.not()) {
			downstream.emit(value)
		}
	}
}
