/*
 * Stores sections and a retry callback so they can be added to a LazyListScope later; invoke casts
 * its argument to LazyListScope and delegates to DsLayoutSettings.addSections.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyListContent implements Function1 {

    public final List items;

    public final Function0 onRetry;

    public LazyListContent(List items, Function0 onRetry, Placeholder placeholder) {
        this.items = items;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object scope) {
        return DsLayoutSettings.addSections(this.items, this.onRetry, null, (LazyListScope) scope);
    }
}
