/*
 * Holds one composable-lambda wrapper around BackIconLambda.INSTANCE, built once during static
 * initialization under key 277466233, so each getBackIconLambda call returns that shared instance.
 */
package com.lanvivan.showcase.presentation.showcase;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ShowcaseComposableSingletons {
    public static final ShowcaseComposableSingletons INSTANCE = new ShowcaseComposableSingletons();

    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(277466233, false, BackIconLambda.INSTANCE);

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
