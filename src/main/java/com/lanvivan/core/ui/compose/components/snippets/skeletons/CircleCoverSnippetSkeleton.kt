package com.lanvivan.core.ui.compose.components.snippets.skeletons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Loading rows of snippets with round covers (people); [width] is the offset above the first row.
 */
@Composable
fun CircleCoverSnippetSkeleton(
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
) = BaseSkeleton(modifier, width, CircleCoverSnippetSkeletonSingletons.circleCoverLambda)
