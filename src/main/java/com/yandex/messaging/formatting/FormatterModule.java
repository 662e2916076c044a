/*
 * Dagger module whose only provider method gets the SpannableFormatter from the injected factory's
 * create method.
 */
package com.yandex.messaging.formatting;

import dagger.Provides;

public class FormatterModule {
    private FormatterModule() {
    }

    @Provides
    static SpannableFormatter provideFormatter(SpanFormatterFactoryImpl factory) {
        return factory.create();
    }
}
