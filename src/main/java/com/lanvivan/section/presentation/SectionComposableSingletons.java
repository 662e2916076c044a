/*
 * Holds one composable lambda, built once in the static initializer around SectionBackIconLambda
 * with the same group key as that body's trace, and returned by getBackIconLambda.
 */
package com.lanvivan.section.presentation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class SectionComposableSingletons {

    public static final SectionComposableSingletons INSTANCE = new SectionComposableSingletons();

    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1605632914, false, SectionBackIconLambda.INSTANCE);

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
