/*
 * Builds a CommonMessagesTextResolver for Dagger from a Context, a SpannableFormatter and a
 * MentionFormatter. get() resolves the three providers and passes them through provideFormatter to
 * the constructor. Nothing is cached, so every call yields a new resolver. TextFactory takes the
 * same three inputs to build a MediaMessagesTextResolver.
 */
package app.notifications.chat;

import android.content.Context;

import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.MentionFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FormatterFactory implements Factory<CommonMessagesTextResolver> {
    private final Provider<Context> contextProvider;

    private final Provider<SpannableFormatter> spannableFormatterProvider;

    private final Provider<MentionFormatter> mentionFormatterProvider;

    private FormatterFactory(Provider<Context> contextProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<MentionFormatter> mentionFormatterProvider) {
        this.contextProvider = contextProvider;
        this.spannableFormatterProvider = spannableFormatterProvider;
        this.mentionFormatterProvider = mentionFormatterProvider;
    }

    public static FormatterFactory create(Provider<Context> contextProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<MentionFormatter> mentionFormatterProvider) {
        return new FormatterFactory(contextProvider, spannableFormatterProvider, mentionFormatterProvider);
    }

    /**
     * Static entry point for building the resolver from values already in hand; the argument order
     * matches the constructor: Context, SpannableFormatter, MentionFormatter.
     */
    public static CommonMessagesTextResolver provideFormatter(Context context,
            SpannableFormatter spannableFormatter, MentionFormatter mentionFormatter) {
        return new CommonMessagesTextResolver(context, spannableFormatter, mentionFormatter);
    }

    @Override
    public CommonMessagesTextResolver get() {
        // Providers resolve left to right at each call.
        return provideFormatter(contextProvider.get(), spannableFormatterProvider.get(), mentionFormatterProvider.get());
    }
}
