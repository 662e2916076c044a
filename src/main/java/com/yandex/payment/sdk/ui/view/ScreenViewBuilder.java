/*
 * Builds a screen view in a Context, handing construction to a one-argument Kotlin function.
 */
package com.yandex.payment.sdk.ui.view;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public interface ScreenViewBuilder {

    void build(
            final Context context,
            final Function1 builder);
}
