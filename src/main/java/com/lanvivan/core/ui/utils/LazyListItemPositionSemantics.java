/*
 * Exposes one shared Compose semantics key that carries an item's integer position in a lazy list.
 * When semantics merge, the parent's position is kept and a child's is ignored, so nested nodes
 * cannot replace the item's index.
 */
package com.lanvivan.core.ui.utils;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Semantics key for the position of an item in a lazy list.
 */
public final class LazyListItemPositionSemantics {

    public static final LazyListItemPositionSemantics INSTANCE = new LazyListItemPositionSemantics();

    private static final SemanticsPropertyKey<Integer> semantics =
        new SemanticsPropertyKey<Integer>("LazyListItemPosition", (parentValue, childValue) -> parentValue);

    public static final int semanticsVersion = SemanticsPropertyKey.$stable;

    private LazyListItemPositionSemantics() {
    }

    public final SemanticsPropertyKey<Integer> getSemantics() {
        return semantics;
    }
}
