/*
 * Draws loading placeholders. BaseSkeleton stacks ten copies of a caller-supplied row below a top
 * offset. Under the Onyx theme it shows a centered loading text instead. The JvmName annotations
 * set the JVM names of the file class, BaseSkeleton and the onyxSkeleton alias.
 */
@file:JvmName("SkeletonComponents")

package com.lanvivan.core.ui.compose.components.snippets.skeletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.tanker.R

@Composable
@JvmName("baseSkeleton")
fun BaseSkeleton(
	modifier: Modifier = Modifier,
	height: Dp = 0.dp,
	content: @Composable RowScope.() -> Unit,
) {
	if (Theme.isOnyx()) {
		// Called with no arguments, so this branch does not apply modifier, height or content.
		OnyxSkeleton()
	} else {
		Column(
			modifier = modifier
				.padding(top = height)
				.wrapContentHeight(Alignment.Top, true),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// 0..9 is inclusive, giving ten rows, and each row runs the same content lambda in its
			// own RowScope.
			for (i in 0..9) {
				Row(
					modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically,
					content = content,
				)
			}
		}
	}
}

@Composable
fun OnyxSkeleton(modifier: Modifier = Modifier) {
	Box(modifier = modifier.fillMaxWidth()) {
		Text(
			text = stringResource(R.string.onyx_screen_loading_text),
			modifier = Modifier.align(Alignment.Center),
			style = Theme.getTypography().bodyMedium,
		)
	}
}

/**
 * Lowercase alias that only forwards the modifier to OnyxSkeleton.
 */
@Composable
@JvmName("onyxSkeletonOf")
fun onyxSkeleton(modifier: Modifier = Modifier) = OnyxSkeleton(modifier)
