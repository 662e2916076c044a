/*
 * Holds one composable lambda, built once at class load around DsSearchContent.INSTANCE with key
 * -256233425; getLambda1 returns that same shared instance.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DsSearchSingletons {

    public static final DsSearchSingletons INSTANCE = new DsSearchSingletons();

    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-256233425, false, DsSearchContent.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
