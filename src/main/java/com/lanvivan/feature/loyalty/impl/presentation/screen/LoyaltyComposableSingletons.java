/*
 * Holds the loyalty activity's two composable lambdas as static singletons created once at class
 * load. The content lambda fetches the preview lambda here and wraps it in AppTheme, and the
 * preview lambda calls LoyaltyScreen.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class LoyaltyComposableSingletons {

    public static final LoyaltyComposableSingletons INSTANCE = new LoyaltyComposableSingletons();

    /**
     * The key passed to composableLambdaInstance must match the one the lambda uses in its trace call.
     */
    private static Function2 lambda$2042412030 = ComposableLambdaKt.composableLambdaInstance(
            -2042412030,
            false,
            LoyaltyActivityPreviewLambda.INSTANCE
    );

    private static Function2 lambda$1869496111 = ComposableLambdaKt.composableLambdaInstance(
            -1869496111,
            false,
            LoyaltyActivityContentLambda.INSTANCE
    );

    /**
     * Returns the content lambda, which calls getLambda$2042412030 each time it renders.
     */
    public final Function2 getLambda$1869496111() {
        return lambda$1869496111;
    }

    public final Function2 getLambda$2042412030() {
        return lambda$2042412030;
    }
}
