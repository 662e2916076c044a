/*
 * Assembles SyriRaController from seven inputs. Three of them are the types that
 * MessageSyncFactory, ChatStoreFactory and ChatHandlerFactory build (GetSyriRaUseCase,
 * PersistentChatSaver and TranslationLanguageSaver); the others are a Lifecycle, ExperimentConfig,
 * ChatViewConfig and SyriRaFeatures. The controller it returns is in turn a constructor input to
 * TranslatorChatPresenter in ChatFragmentFactory. get() resolves all seven providers on each call.
 */
package app.di.factories;

import androidx.lifecycle.Lifecycle;

import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.messaging.core.SyriRaFeatures;
import experiments.ExperimentConfig;

/**
 * Dagger factory that builds a new SyriRaController on every get(); no instance is cached
 * here.
 */
public final class TimelineControllerFactory implements Factory<SyriRaController> {
    private final Provider<Lifecycle> lifecycleProvider;
    /**
     * Field names do not match the types they hold: this supplies the GetSyriRaUseCase,
     * not a session.
     */
    private final Provider<GetSyriRaUseCase> sessionProvider;
    /**
     * chatSourceProvider supplies the ExperimentConfig and timelineViewProvider the
     * ChatViewConfig.
     */
    private final Provider<ExperimentConfig> chatSourceProvider;
    private final Provider<ChatViewConfig> timelineViewProvider;
    /**
     * presenterProvider holds the PersistentChatSaver and fetcherProvider the
     * TranslationLanguageSaver. Both savers take identical constructor inputs, so only their types
     * tell them apart here.
     */
    private final Provider<PersistentChatSaver> presenterProvider;
    private final Provider<TranslationLanguageSaver> fetcherProvider;
    private final Provider<SyriRaFeatures> sdkProvider;

    private TimelineControllerFactory(Provider<Lifecycle> provider, Provider<GetSyriRaUseCase> provider2, Provider<ExperimentConfig> provider3, Provider<ChatViewConfig> provider4, Provider<PersistentChatSaver> provider5, Provider<TranslationLanguageSaver> provider6, Provider<SyriRaFeatures> provider7) {
        this.lifecycleProvider = provider;
        this.sessionProvider = provider2;
        this.chatSourceProvider = provider3;
        this.timelineViewProvider = provider4;
        this.presenterProvider = provider5;
        this.fetcherProvider = provider6;
        this.sdkProvider = provider7;
    }

    public static TimelineControllerFactory create(Provider<Lifecycle> provider, Provider<GetSyriRaUseCase> provider2, Provider<ExperimentConfig> provider3, Provider<ChatViewConfig> provider4, Provider<PersistentChatSaver> provider5, Provider<TranslationLanguageSaver> provider6, Provider<SyriRaFeatures> provider7) {
        return new TimelineControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Argument order must match the SyriRaController constructor exactly, since several
     * parameters are positional and unrelated in type.
     */
    public static SyriRaController newInstance(Lifecycle lifecycle, GetSyriRaUseCase getSyriRaUseCase, ExperimentConfig experimentConfig, ChatViewConfig chatViewConfig, PersistentChatSaver persistentChatSaver, TranslationLanguageSaver translationLanguageSaver, SyriRaFeatures syriRaFeatures) {
        return new SyriRaController(lifecycle, getSyriRaUseCase, experimentConfig, chatViewConfig, persistentChatSaver, translationLanguageSaver, syriRaFeatures);
    }

    @Override
    public SyriRaController get() {
        // Each provider is read once per call, in constructor order. If those providers create a
        // new instance each time, every controller gets its own use case and savers.
        return newInstance(this.lifecycleProvider.get(), this.sessionProvider.get(), this.chatSourceProvider.get(), this.timelineViewProvider.get(), this.presenterProvider.get(), this.fetcherProvider.get(), this.sdkProvider.get());
    }
}
