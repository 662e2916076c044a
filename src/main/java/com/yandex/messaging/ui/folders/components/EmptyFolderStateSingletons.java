/*
 * Holds one ComposableLambda, built at class load from EmptyFolderIconComposable.INSTANCE under a
 * fixed key. getLambda1 returns that same shared object on every call instead of building a new
 * one.
 */
package com.yandex.messaging.ui.folders.components;

import compose.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class EmptyFolderStateSingletons {
    public static final EmptyFolderStateSingletons INSTANCE = new EmptyFolderStateSingletons();
    private static Function2 lambda1 = ComposableLambdas.composableLambda(-960744442, false, EmptyFolderIconComposable.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
