/*
 * Wraps a source flow so that each collect runs the source through a new MatchIndexCollector,
 * turning every non-empty item list into an index.
 */
package com.yx360.design.compose.atoms.profileSelector

import app.account4.AccountSliderItem
import androidx.compose.runtime.D1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MatchIndexFlow(
	private val source: Flow<Pair<*, List<AccountSliderItem>>>,
	private val avatarSize: D1_2,
	private val selectedSize: D1_2,
) : Flow<Int> {
	override suspend fun collect(collector: FlowCollector<Int>) {
		source.collect(
			MatchIndexCollector(
				downstream = collector,
				avatarSize = avatarSize,
				selectedSize = selectedSize,
			),
		)
	}
}
