/*
 * Wraps each of the four content lambdas in a composable lambda and stores the results in static
 * fields created once, when the class loads. Each wrapper's key matches the trace key its lambda
 * reports. Only the empty-content lambda has a getter.
 */
package com.lanvivan.feature.search.ui;

import kotlin.jvm.functions.Function2;

public final class Search2ScreenComposables {
    public static final Search2ScreenComposables INSTANCE = new Search2ScreenComposables();

    private static Function2 emptyContentLambda = compose.ComposableLambdas.composableLambda(-731219723, false, EmptyContentLambda.INSTANCE);
    private static Function2 headerScreenLambda = compose.ComposableLambdas.composableLambda(-816707362, false, HeaderScreenLambda.INSTANCE);
    private static Function2 defaultScreenLambda = compose.ComposableLambdas.composableLambda(-164666411, false, DefaultScreenLambda.INSTANCE);
    private static Function2 collapsedScreenLambda = compose.ComposableLambdas.composableLambda(-1111053261, false, CollapsedScreenLambda.INSTANCE);

    public final Function2 getEmptyContentLambda() {
        return emptyContentLambda;
    }
}
