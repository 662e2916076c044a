/*
 * Holds one composable lambda, built once at class load around DsToggleContent.INSTANCE with key
 * 435183860; getLambda1 returns that same shared instance.
 */
package com.yx360.design.compose.atoms;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class DsToggleSingletons {

    public static final DsToggleSingletons INSTANCE = new DsToggleSingletons();

    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(435183860, false, DsToggleContent.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
