/*
 * Resolves a Context into the StyleAttributes whose style id should apply.
 */
package com.yandex.payment.sdk.ui;

import android.content.Context;

public interface ThemeResolverProvider {

    StyleAttributes resolve(final Context context);
}
