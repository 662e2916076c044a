package com.lanvivan.core.ui.compose.components.snippets.skeletons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Loading rows of snippets with square covers (shelves, audiobooks); [width] is the offset above the first row.
 */
@Composable
fun SquareCoversSnippetSkeleton(
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
) = BaseSkeleton(modifier, width, SquareCoversSkeletonSingletons.squareCoversLambda)
