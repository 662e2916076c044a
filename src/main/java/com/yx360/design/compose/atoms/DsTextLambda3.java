/*
 * Stores the arguments of a superscript-text call so it can be run later as a Function2. invoke
 * passes the text, maxLines and change mask to DsListItemKt.superscriptWithOffset, with null in
 * both other slots.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DsTextLambda3 implements Function2 {

    public final androidx.compose.ui.text.d_2 text;

    public final int maxLines;

    public final int changed;

    /**
     * The tag and style arguments are not kept in fields, which is why invoke passes null for
     * them.
     */
    public DsTextLambda3(androidx.compose.ui.text.d_2 text, TextBase.Tagged.Tag2 tag2, int maxLines, TextBase.Style style, int changed) {
        this.text = text;
        this.maxLines = maxLines;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return DsListItemKt.superscriptWithOffset(this.text, null, this.maxLines, null, this.changed, (Composer) composer, (Integer) changedFlags);
    }
}
