/*
 * Draws one row of ten pill-shaped shimmer placeholders, each 94 by 32 dp and spaced 4 dp apart.
 * BubbleSkeleton is only an alias for BubblesSkeleton.
 */
package com.lanvivan.core.ui.compose.components.snippets.skeletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shimmer.ShimmerRect

@Composable
fun BubblesSkeleton() {
	Row(
		modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.Top
	) {
		// The count is fixed: 10 × 94 + 9 × 4 = 976 dp of pills, plus 16 dp of start padding.
		repeat(10) {
			ShimmerRect(
				modifier = Modifier.size(94.dp, 32.dp),
				shape = CircleShape,
			)
		}
	}
}

@Composable
fun BubbleSkeleton() = BubblesSkeleton()
