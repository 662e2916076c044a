/*
 * Stores the arguments of a styled list-item text call so it can be run later as a Function2 of
 * composer and change flags. invoke passes the text, style, color, overflow, modifier, spacing,
 * maxLines and change mask to DsListItemKt.listItemTextWithStyle, with null in the fifth slot. The
 * color is kept as a packed long.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.Y_2;

import units.Dimens;

import kotlin.jvm.functions.Function2;

public final class DsTextLambda1 implements Function2 {

    public final androidx.compose.ui.text.d_2 text;

    public final Y_2 style;

    public final long color;

    public final int overflow;

    public final Modifier modifier;

    public final Dimens spacing;

    public final int maxLines;

    public final int changed;

    /**
     * The TextBase.Style argument is accepted but not kept in a field, so invoke can only pass
     * null in its place.
     */
    public DsTextLambda1(androidx.compose.ui.text.d_2 text, Y_2 style, long color, int overflow, TextBase.Style textBaseStyle, Modifier modifier, Dimens spacing, int maxLines, int changed) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.overflow = overflow;
        this.modifier = modifier;
        this.spacing = spacing;
        this.maxLines = maxLines;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return DsListItemKt.listItemTextWithStyle(this.text, this.style, this.color, this.overflow, null, this.modifier, this.spacing, this.maxLines, this.changed, (Composer) composer, (Integer) changedFlags);
    }
}
