/*
 * Holds two ComposableLambdas built at class load: lambda1 from the tick-icon body and lambda2
 * from the plus-icon body, each under the same key as its trace call. The getters return these
 * shared objects rather than building new ones.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import compose.ComposableLambdas;

import kotlin.jvm.functions.Function2;

public final class SelectFolderDialogSingletons {
    public static final SelectFolderDialogSingletons INSTANCE = new SelectFolderDialogSingletons();
    private static Function2 lambda1 = ComposableLambdas.composableLambda(116491437, false, SelectFolderDialogLambda1.INSTANCE);
    private static Function2 lambda2 = ComposableLambdas.composableLambda(206766220, false, SelectFolderDialogLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
