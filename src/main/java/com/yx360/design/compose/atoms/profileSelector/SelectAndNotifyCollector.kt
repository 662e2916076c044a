/*
 * Applies each emitted index to the selection and reports an Avatar2 item's uid through onSelect
 * when the visible flag in state allows.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.AccountSliderItem
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.q0_2
import kotlinx.coroutines.flow.FlowCollector

internal class SelectAndNotifyCollector(
	private val items: List<AccountSliderItem>,
	private val onSelect: (String) -> Unit,
	private val onIndexChange: (Int) -> Unit,
	private val selectedIndex: o0_2,
	private val state: q0_2,
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		val item = items.getOrNull(index = value)
		if (item != null) {
			selectAndNotify(onIndexChange, selectedIndex, value)
			// The flag is read before it is set below, so only earlier emissions count;
			// out-of-range indexes skip selection but still set it.
			if (isVisibleFlag(state) && item is AccountSliderItem.Avatar2) {
				onSelect(item.uid)
			}
		}
		setVisibleFlag(
			state = state,
			value = true,
		)
	}
}
