/*
 * A suspend block that, when shouldSelect is set, records index through selectAndNotify and passes
 * an Avatar2 item's uid to onSelect, then always scrolls to index.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.AccountSliderItem
import androidx.compose.foundation.lazy.A_2
import androidx.compose.runtime.o0_2
import kotlinx.coroutines.CoroutineScope

internal class ScrollToSelectedItemLambda(
	private val shouldSelect: Boolean,
	private val index: Int,
	private val items: List<AccountSliderItem>,
	private val onSelect: (String) -> Unit,
	private val listState: A_2,
	private val onIndexChange: (Int) -> Unit,
	private val selectedIndex: o0_2,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		if (shouldSelect) {
			selectAndNotify(onIndexChange, selectedIndex, index)
			// With shouldSelect true, index must lie within items or this lookup throws.
			val item = items[index]
			if (item is AccountSliderItem.Avatar2) {
				onSelect(item.uid)
			}
		}
		// Scrolls the list to the item, using the default offset.
		listState.l(index)
	}
}
