/*
 * Stores the arguments of a bottom-bar composable call so it can be run later as a Function2 of
 * composer and change flags. invoke passes the stored items, page callback, page, modifier and
 * both change masks to DsBottomBar.bottomBar, with null in the fifth slot.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DsCarouselLambda implements Function2 {

    public final List items;

    public final Function1 onPageChanged;

    public final int page;

    public final Modifier modifier;

    public final int changed;

    public final int changedMask;

    public DsCarouselLambda(List items, Function1 onPageChanged, int page, Modifier modifier, ComposeBase composeBase, int changed, int changedMask) {
        this.items = items;
        this.onPageChanged = onPageChanged;
        this.page = page;
        this.modifier = modifier;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return DsBottomBar.bottomBar(this.items, this.onPageChanged, this.page, this.modifier, null, this.changed, this.changedMask, (Composer) composer, (Integer) changedFlags);
    }
}
