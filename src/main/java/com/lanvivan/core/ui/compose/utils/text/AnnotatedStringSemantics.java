/*
 * Provides two Compose semantics keys, both labelled "AnnotatedString", through one shared
 * INSTANCE. Each key's merge policy returns the parent's value and ignores the child's, so a child
 * never overrides the parent during merging.
 */
package com.lanvivan.core.ui.compose.utils.text;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/**
 * Semantics keys for AnnotatedString content.
 */
public final class AnnotatedStringSemantics {

    public static final AnnotatedStringSemantics INSTANCE = new AnnotatedStringSemantics();

    private static final SemanticsPropertyKey<Object> annotatedStringKey =
        new SemanticsPropertyKey<Object>("AnnotatedString", (parentValue, childValue) -> parentValue);

    /**
     * A separate key object with the same label, so values stored under one key are not read
     * through the other.
     */
    private static final SemanticsPropertyKey<Object> annotatedStringAltKey =
        new SemanticsPropertyKey<Object>("AnnotatedString", (parentValue, childValue) -> parentValue);

    public static final int semanticsVersion = SemanticsPropertyKey.$stable;

    private AnnotatedStringSemantics() {
    }

    public final SemanticsPropertyKey getAnnotatedStringKey() {
        return annotatedStringKey;
    }

    public final SemanticsPropertyKey getAnnotatedStringAltKey() {
        return annotatedStringAltKey;
    }
}
