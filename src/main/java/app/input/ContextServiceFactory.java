/*
 * Dagger factory that assembles a ClipboardImageHandler from a Context, a ClipboardController, a
 * MessageComposeListener and an AppMetricaReporter. create stores the providers. get resolves all
 * four on every call and passes them through newInstance to the constructor, giving a new handler
 * each time.
 */
package app.input;

import android.content.Context;

import app.common.ClipboardController;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextServiceFactory implements Factory<ClipboardImageHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<ClipboardController> clipboardControllerProvider;
    /**
     * Provides the listener that the handler receives as its third constructor argument.
     */
    private final Provider<MessageComposeListener> listenerProvider;
    private final Provider<AppMetricaReporter> appMetricaReporterProvider;

    private ContextServiceFactory(
        Provider<Context> contextProvider,
        Provider<ClipboardController> clipboardControllerProvider,
        Provider<MessageComposeListener> listenerProvider,
        Provider<AppMetricaReporter> appMetricaReporterProvider) {
        this.contextProvider = contextProvider;
        this.clipboardControllerProvider = clipboardControllerProvider;
        this.listenerProvider = listenerProvider;
        this.appMetricaReporterProvider = appMetricaReporterProvider;
    }

    public static ContextServiceFactory create(
        Provider<Context> contextProvider,
        Provider<ClipboardController> clipboardControllerProvider,
        Provider<MessageComposeListener> listenerProvider,
        Provider<AppMetricaReporter> appMetricaReporterProvider) {
        return new ContextServiceFactory(contextProvider, clipboardControllerProvider, listenerProvider, appMetricaReporterProvider);
    }

    /**
     * Direct construction path that skips the providers. Values go to the constructor in the order
     * they are declared here.
     */
    public static ClipboardImageHandler newInstance(
        Context context,
        ClipboardController clipboardController,
        MessageComposeListener listener,
        AppMetricaReporter appMetricaReporter) {
        return new ClipboardImageHandler(context, clipboardController, listener, appMetricaReporter);
    }

    @Override
    public ClipboardImageHandler get() {
        return newInstance(contextProvider.get(),
            clipboardControllerProvider.get(),
            listenerProvider.get(),
            appMetricaReporterProvider.get());
    }
}
