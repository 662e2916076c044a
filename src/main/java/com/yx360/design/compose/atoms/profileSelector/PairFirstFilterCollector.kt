/*
 * Forwards only pairs whose Boolean is true, unchanged, to the downstream collector; false pairs
 * are dropped silently.
 */
package com.yx360.design.compose.atoms.profileSelector

import kotlinx.coroutines.flow.FlowCollector

internal class PairFirstFilterCollector<T>(
	private val downstream: FlowCollector<Pair<Boolean, T>>,
) : FlowCollector<Pair<Boolean, T>> {
	override suspend fun emit(value: Pair<Boolean, T>) {
		if (value.first) {
			downstream.emit(value)
		}
	}
}
