/*
 * Dagger factory producing a new RichTextParser on each get call, built from the StyleTransformer
 * the wrapped provider supplies at that time.
 */
package com.yandex.messaging.formatting;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ParserProviderFactory implements Factory {
    private final Provider styleTransformerProvider;

    private ParserProviderFactory(Provider styleTransformerProvider) {
        this.styleTransformerProvider = styleTransformerProvider;
    }

    public static ParserProviderFactory create(Provider styleTransformerProvider) {
        return new ParserProviderFactory(styleTransformerProvider);
    }

    public static RichTextParser newInstance(StyleTransformer styleTransformer) {
        return new RichTextParser(styleTransformer);
    }

    @Override
    public RichTextParser get() {
        // The provider is untyped, so its result is cast, and a wrong binding fails here at
        // runtime.
        return newInstance((StyleTransformer) styleTransformerProvider.get());
    }
}
