/*
 * Stores the arguments of a label-text call so it can be run later as a Function2. invoke passes
 * the text, color, maxLines and change mask to DsListItemKt.labelWithOffset, with null in place of
 * the style.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DsTextLambda4 implements Function2 {

    public final androidx.compose.ui.text.d_2 text;

    public final long color;

    public final int maxLines;

    public final int changed;

    public DsTextLambda4(androidx.compose.ui.text.d_2 text, long color, int maxLines, TextBase.Style style, int changed) {
        this.text = text;
        this.color = color;
        this.maxLines = maxLines;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return DsListItemKt.labelWithOffset(this.text, this.color, this.maxLines, null, this.changed, (Composer) composer, (Integer) changedFlags);
    }
}
