package com.yandex.payment.sdk.ui

import android.content.Context

/**
 * Хранит выбранную тему (`ThemeResolverProvider`).
 */
public object ThemeManager {
    /**
     * This is process-wide mutable state, and a change only affects colors that are resolved
     * later.
     */
    public var theme: ThemeResolverProvider = DefaultTheme.LIGHT

    /**
     * Разрешает цвет из активной темы для переданного [ctx].
     */
    public fun resolveColor(ctx: Context): Int = theme.resolve(ctx).styleResId
}
