/*
 * Maps each pair to one index computed by findCenteredItemIndex from its item list and both sizes;
 * the pair's first element is never read.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.AccountSliderItem
import androidx.compose.runtime.D1_2
import kotlinx.coroutines.flow.FlowCollector

internal class MatchIndexCollector(
	private val downstream: FlowCollector<Int>,
	private val avatarSize: D1_2,
	private val selectedSize: D1_2,
) : FlowCollector<Pair<*, List<AccountSliderItem>>> {
	override suspend fun emit(value: Pair<*, List<AccountSliderItem>>) {
		val items = value.second
		// An empty list emits nothing downstream.
		if (items.isEmpty()) return
		downstream.emit(
			findCenteredItemIndex(
				items = items,
				avatarSize = getAvatarSize(avatarSize),
				selectedSize = getSelectedSize(selectedSize),
			),
		)
	}
}
