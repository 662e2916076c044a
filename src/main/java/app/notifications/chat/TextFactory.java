/*
 * Builds a MediaMessagesTextResolver for Dagger from a Context, a SpannableFormatter and a
 * MentionFormatter, the same inputs FormatterFactory uses for CommonMessagesTextResolver. get()
 * resolves the three providers and passes them through provideText to the constructor. Nothing is
 * cached, so each call returns a new resolver.
 */
package app.notifications.chat;

import android.content.Context;

import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.MentionFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextFactory implements Factory<MediaMessagesTextResolver> {
    private final Provider<Context> contextProvider;

    private final Provider<SpannableFormatter> spannableFormatterProvider;

    private final Provider<MentionFormatter> mentionFormatterProvider;

    private TextFactory(Provider<Context> contextProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<MentionFormatter> mentionFormatterProvider) {
        this.contextProvider = contextProvider;
        this.spannableFormatterProvider = spannableFormatterProvider;
        this.mentionFormatterProvider = mentionFormatterProvider;
    }

    public static TextFactory create(Provider<Context> contextProvider,
            Provider<SpannableFormatter> spannableFormatterProvider,
            Provider<MentionFormatter> mentionFormatterProvider) {
        return new TextFactory(contextProvider, spannableFormatterProvider, mentionFormatterProvider);
    }

    /**
     * Static, so the resolver can be built from values already in hand; the arguments keep the
     * constructor's order: Context, SpannableFormatter, MentionFormatter.
     */
    public static MediaMessagesTextResolver provideText(Context context,
            SpannableFormatter spannableFormatter, MentionFormatter mentionFormatter) {
        return new MediaMessagesTextResolver(context, spannableFormatter, mentionFormatter);
    }

    @Override
    public MediaMessagesTextResolver get() {
        // Providers are invoked left to right at every call.
        return provideText(contextProvider.get(), spannableFormatterProvider.get(), mentionFormatterProvider.get());
    }
}
