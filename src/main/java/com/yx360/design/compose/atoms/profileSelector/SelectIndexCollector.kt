/*
 * Applies emitted indexes to the selection through selectAndNotify, ignoring out-of-range ones; it
 * has no onSelect callback and gates on isFlagSet rather than the visible flag.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.AccountSliderItem
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.q0_2
import kotlinx.coroutines.flow.FlowCollector

internal class SelectIndexCollector(
	private val items: List<AccountSliderItem>,
	private val state: q0_2,
	private val onIndexChange: (Int) -> Unit,
	private val selectedIndex: o0_2,
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		// Selection only happens once the flag was set by an earlier emission.
		if (isFlagSet(state) && items.getOrNull(index = value) != null) {
			selectAndNotify(onIndexChange, selectedIndex, value)
		}
		// Runs for every emission, including out-of-range ones.
		setFlag(
			state = state,
			value = true,
		)
	}
}
