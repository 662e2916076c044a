/*
 * Wraps ScrollableTabRowLambda once as a composable lambda and keeps it in a static field, so
 * every caller gets the same instance.
 */
package com.lanvivan.core.ui.compose.utils.tabs;

import onChartPageChanged.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class ScrollableTabRowLambdas {
    public static final ScrollableTabRowLambdas INSTANCE = new ScrollableTabRowLambdas();
    /**
     * Key 509778200 is the same key ScrollableTabRowLambda reports in its trace event.
     */
    private static Function2 scrollableTabRowLambda = ComposableLambdas.composableLambda(509778200, false, ScrollableTabRowLambda.INSTANCE);

    public final Function2 getScrollableTabRowLambda() {
        return scrollableTabRowLambda;
    }
}
