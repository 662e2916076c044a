/*
 * Dagger factory that obtains an InputTextController from
 * InputModule.INSTANCE.provideSpannableInput. The module method receives a ChatInputView, an
 * EditableSpanHighlighter, a MentionSpanFactory, a RichTextParser, a SpannableFormatter and an
 * ExperimentConfig. create stores six providers, and get resolves each of them on every call and
 * hands the values to newInstance. The result comes from a module method rather than a constructor
 * and is checked for null before it is returned.
 */
package app.input;

import mentions.InputTextController;
import mentions.MentionSpanFactory;

import app.chat.input.ChatInputView;

import com.yandex.messaging.formatting.RichTextParser;
import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.EditableSpanHighlighter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ProvidedServiceFactory implements Factory<InputTextController> {
    private final Provider<ChatInputView> viewProvider;
    private final Provider<EditableSpanHighlighter> highlighterProvider;
    /**
     * Holds the MentionSpanFactory provider. Its value reaches the module as the spanFactory
     * argument.
     */
    private final Provider<MentionSpanFactory> factoryProvider;
    private final Provider<RichTextParser> richTextParserProvider;
    private final Provider<SpannableFormatter> spannableFormatterProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    private ProvidedServiceFactory(
        Provider<ChatInputView> viewProvider,
        Provider<EditableSpanHighlighter> highlighterProvider,
        Provider<MentionSpanFactory> factoryProvider,
        Provider<RichTextParser> richTextParserProvider,
        Provider<SpannableFormatter> spannableFormatterProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        this.viewProvider = viewProvider;
        this.highlighterProvider = highlighterProvider;
        this.factoryProvider = factoryProvider;
        this.richTextParserProvider = richTextParserProvider;
        this.spannableFormatterProvider = spannableFormatterProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    public static ProvidedServiceFactory create(
        Provider<ChatInputView> viewProvider,
        Provider<EditableSpanHighlighter> highlighterProvider,
        Provider<MentionSpanFactory> factoryProvider,
        Provider<RichTextParser> richTextParserProvider,
        Provider<SpannableFormatter> spannableFormatterProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        return new ProvidedServiceFactory(viewProvider, highlighterProvider, factoryProvider, richTextParserProvider, spannableFormatterProvider, experimentConfigProvider);
    }

    public static InputTextController newInstance(
        ChatInputView view,
        EditableSpanHighlighter highlighter,
        MentionSpanFactory spanFactory,
        RichTextParser richTextParser,
        SpannableFormatter spannableFormatter,
        ExperimentConfig experimentConfig) {
        // checkNotNullFromProvides throws NullPointerException if provideSpannableInput returns
        // null, so a missing controller fails at injection time.
        return Preconditions.checkNotNullFromProvides(InputModule.INSTANCE.provideSpannableInput(view, highlighter, spanFactory, richTextParser, spannableFormatter, experimentConfig));
    }

    @Override
    public InputTextController get() {
        return newInstance(
            viewProvider.get(),
            highlighterProvider.get(),
            factoryProvider.get(),
            richTextParserProvider.get(),
            spannableFormatterProvider.get(),
            experimentConfigProvider.get());
    }
}
