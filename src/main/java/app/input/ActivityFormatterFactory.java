/*
 * Dagger factory for RichTextInputController that wires an Activity to a SpannableFormatter, a
 * RichTextParser, a StyleTransformer and an ExperimentConfig. create captures five providers. get
 * pulls one value from each and passes them by position to newInstance, which calls the
 * constructor directly. No state is kept beyond the provider references, so each get call produces
 * a new controller.
 */
package app.input;

import android.app.Activity;

import com.yandex.messaging.formatting.RichTextParser;
import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.formatting.StyleTransformer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

/**
 * Its output is one of the inputs that ActivityFactory needs to build a TextFormattingCallback.
 */
public final class ActivityFormatterFactory implements Factory<RichTextInputController> {
    private final Provider<Activity> activityProvider;
    private final Provider<SpannableFormatter> spannableFormatterProvider;
    private final Provider<RichTextParser> richTextParserProvider;
    private final Provider<StyleTransformer> styleTransformerProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    private ActivityFormatterFactory(
        Provider<Activity> activityProvider,
        Provider<SpannableFormatter> spannableFormatterProvider,
        Provider<RichTextParser> richTextParserProvider,
        Provider<StyleTransformer> styleTransformerProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        this.activityProvider = activityProvider;
        this.spannableFormatterProvider = spannableFormatterProvider;
        this.richTextParserProvider = richTextParserProvider;
        this.styleTransformerProvider = styleTransformerProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    public static ActivityFormatterFactory create(
        Provider<Activity> activityProvider,
        Provider<SpannableFormatter> spannableFormatterProvider,
        Provider<RichTextParser> richTextParserProvider,
        Provider<StyleTransformer> styleTransformerProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        return new ActivityFormatterFactory(activityProvider, spannableFormatterProvider, richTextParserProvider, styleTransformerProvider, experimentConfigProvider);
    }

    /**
     * Lets callers build the controller from values that are already resolved. The parameter order
     * mirrors the constructor exactly.
     */
    public static RichTextInputController newInstance(
        Activity activity,
        SpannableFormatter spannableFormatter,
        RichTextParser richTextParser,
        StyleTransformer styleTransformer,
        ExperimentConfig experimentConfig) {
        return new RichTextInputController(activity, spannableFormatter, richTextParser, styleTransformer, experimentConfig);
    }

    @Override
    public RichTextInputController get() {
        return newInstance(
            activityProvider.get(),
            spannableFormatterProvider.get(),
            richTextParserProvider.get(),
            styleTransformerProvider.get(),
            experimentConfigProvider.get());
    }
}
