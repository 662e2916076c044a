/*
 * Dagger factory that builds a TextFormattingCallback from an Activity, a FontProvider, a
 * RichTextInputController and an ExperimentConfig. create stores the four providers. get resolves
 * each provider and passes the results to newInstance, which calls the constructor, so every get
 * call yields a new callback.
 */
package app.input;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;
import app.fonts2.FontProvider;

public final class ActivityFactory implements Factory<TextFormattingCallback> {
    private final Provider<Activity> activityProvider;
    private final Provider<FontProvider> fontProvider;
    /**
     * Supplies a value of the type that ActivityFormatterFactory builds. Whether get receives a
     * shared controller or a fresh one depends on the provider passed in here.
     */
    private final Provider<RichTextInputController> richTextInputControllerProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    private ActivityFactory(
        Provider<Activity> activityProvider,
        Provider<FontProvider> fontProvider,
        Provider<RichTextInputController> richTextInputControllerProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        this.activityProvider = activityProvider;
        this.fontProvider = fontProvider;
        this.richTextInputControllerProvider = richTextInputControllerProvider;
        this.experimentConfigProvider = experimentConfigProvider;
    }

    public static ActivityFactory create(
        Provider<Activity> activityProvider,
        Provider<FontProvider> fontProvider,
        Provider<RichTextInputController> richTextInputControllerProvider,
        Provider<ExperimentConfig> experimentConfigProvider) {
        return new ActivityFactory(activityProvider, fontProvider, richTextInputControllerProvider, experimentConfigProvider);
    }

    /**
     * Builds the callback from values that are already resolved, without going through the
     * providers. The argument order matches the TextFormattingCallback constructor.
     */
    public static TextFormattingCallback newInstance(
        Activity activity,
        FontProvider fontProvider,
        RichTextInputController richTextInputController,
        ExperimentConfig experimentConfig) {
        return new TextFormattingCallback(activity, fontProvider, richTextInputController, experimentConfig);
    }

    @Override
    public TextFormattingCallback get() {
        return newInstance(
            activityProvider.get(),
            fontProvider.get(),
            richTextInputControllerProvider.get(),
            experimentConfigProvider.get());
    }
}
