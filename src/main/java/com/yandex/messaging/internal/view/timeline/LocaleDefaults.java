/*
 * Shares one TranslatorConfig, built at class load from "en" and the list ["en"], with every
 * caller.
 */
package com.yandex.messaging.internal.view.timeline;

import kotlin.collections.CollectionsKt;

public abstract class LocaleDefaults {
    private static final TranslatorConfig defaultLocale = new TranslatorConfig("en", CollectionsKt.listOf("en"));

    public static final TranslatorConfig getDefaultLocale() {
        return defaultLocale;
    }
}
