/*
 * Dagger factory that assembles a TranslatorChatPresenter from six providers: the ChatRequest, an
 * AppMetricaReporter, the ChatViewConfig, a Lifecycle, a TranslationAvailabilityChecker and a
 * SyriRaController. Each get() resolves every provider once and forwards the values, in
 * constructor order, through newInstance, so every call builds a new presenter. The checker and
 * the controller come from providers, so whether the presenter shares them with other objects
 * depends on how those bindings are scoped.
 */
package app.di.factories;

import androidx.lifecycle.Lifecycle;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatFragmentFactory implements Factory<TranslatorChatPresenter> {
    private final Provider<ChatRequest> requestProvider;
    private final Provider<AppMetricaReporter> sdkProvider;
    private final Provider<ChatViewConfig> timelineProvider;
    private final Provider<Lifecycle> lifecycleProvider;
    /**
     * handlerProvider supplies the TranslationAvailabilityChecker and controllerProvider the
     * SyriRaController; the field names do not follow the types.
     */
    private final Provider<TranslationAvailabilityChecker> handlerProvider;
    private final Provider<SyriRaController> controllerProvider;

    private ChatFragmentFactory(Provider<ChatRequest> provider, Provider<AppMetricaReporter> provider2, Provider<ChatViewConfig> provider3, Provider<Lifecycle> provider4, Provider<TranslationAvailabilityChecker> provider5, Provider<SyriRaController> provider6) {
        this.requestProvider = provider;
        this.sdkProvider = provider2;
        this.timelineProvider = provider3;
        this.lifecycleProvider = provider4;
        this.handlerProvider = provider5;
        this.controllerProvider = provider6;
    }

    public static ChatFragmentFactory create(Provider<ChatRequest> provider, Provider<AppMetricaReporter> provider2, Provider<ChatViewConfig> provider3, Provider<Lifecycle> provider4, Provider<TranslationAvailabilityChecker> provider5, Provider<SyriRaController> provider6) {
        return new ChatFragmentFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static TranslatorChatPresenter newInstance(ChatRequest chatRequest, AppMetricaReporter appMetricaReporter, ChatViewConfig chatViewConfig, Lifecycle lifecycle, TranslationAvailabilityChecker translationAvailabilityChecker, SyriRaController syriRaController) {
        return new TranslatorChatPresenter(chatRequest, appMetricaReporter, chatViewConfig, lifecycle, translationAvailabilityChecker, syriRaController);
    }

    @Override
    public TranslatorChatPresenter get() {
        // The order here must match newInstance's parameters: request, reporter, view config,
        // lifecycle, checker, controller.
        return newInstance(this.requestProvider.get(), this.sdkProvider.get(), this.timelineProvider.get(), this.lifecycleProvider.get(), this.handlerProvider.get(), this.controllerProvider.get());
    }
}
