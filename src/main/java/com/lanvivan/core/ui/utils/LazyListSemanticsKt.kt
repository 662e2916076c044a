/*
 * Exposes a lazy-list item's position as a custom semantics property in the Compose semantics
 * tree.
 */
package com.lanvivan.core.ui.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

var SemanticsPropertyReceiver.lazyListItemPosition by LazyListItemPositionSemantics.INSTANCE.semantics

/**
 * Allows to reveal position of the Lazy List item
 */
fun Modifier.withLazyListItemPosition(position: Int) = semantics(mergeDescendants = false) {
    lazyListItemPosition = position
}

/**
 * Same as withLazyListItemPosition, with the index used as the position.
 */
fun Modifier.itemIndexSemantics(index: Int) = withLazyListItemPosition(index)
