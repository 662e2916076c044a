/*
 * Dagger factory for MessageInfoInteractor, which takes six dependencies: an Android context, the
 * message visibility checker, a tech message text provider, an unsupported message presenter, the
 * experiment config and coroutine dispatchers. create stores the six providers. get resolves each
 * of them and passes the values to newInstance, which forwards them to the constructor unchanged.
 * No instance is cached, so each get yields a new interactor.
 */
package com.yandex.messaging.internal;

import android.content.Context;

import experiments.ExperimentConfig;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageLoaderFactory implements Factory<MessageInfoInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<MessageVisibilityChecker> visibilityCheckerProvider;

  private final Provider<TechMessageTextProvider> techMessageTextProviderProvider;

  private final Provider<UnsupportedMessagePresenter> unsupportedMessagePresenterProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The parameter order here must match the field assignments and the create signature, since
   * every provider is stored by position.
   */
  private MessageLoaderFactory(Provider<Context> provider, Provider<MessageVisibilityChecker> provider2,
      Provider<TechMessageTextProvider> provider3, Provider<UnsupportedMessagePresenter> provider4,
      Provider<ExperimentConfig> provider5, Provider<CoroutineDispatchers> provider6) {

    this.contextProvider = provider;
    this.visibilityCheckerProvider = provider2;
    this.techMessageTextProviderProvider = provider3;
    this.unsupportedMessagePresenterProvider = provider4;
    this.experimentConfigProvider = provider5;
    this.dispatchersProvider = provider6;
  }

  public static MessageLoaderFactory create(Provider<Context> provider, Provider<MessageVisibilityChecker> provider2,
      Provider<TechMessageTextProvider> provider3, Provider<UnsupportedMessagePresenter> provider4,
      Provider<ExperimentConfig> provider5, Provider<CoroutineDispatchers> provider6) {

    return new MessageLoaderFactory(provider, provider2, provider3, provider4, provider5, provider6);
  }

  public static MessageInfoInteractor newInstance(Context context, MessageVisibilityChecker messageVisibilitychecker,
      TechMessageTextProvider techMessageTextProvider, UnsupportedMessagePresenter unsupportedMessagePresenter,
      ExperimentConfig experimentConfig, CoroutineDispatchers coroutineDispatchers) {

    return new MessageInfoInteractor(context, messageVisibilitychecker, techMessageTextProvider,
            unsupportedMessagePresenter, experimentConfig, coroutineDispatchers);
  }

  @Override
  public final MessageInfoInteractor get() {
    // Providers are resolved left to right in constructor order on every call. Any sharing of
    // those dependencies comes from the providers themselves, since this factory adds none.
    return newInstance(contextProvider.get(), visibilityCheckerProvider.get(), techMessageTextProviderProvider.get(),
        unsupportedMessagePresenterProvider.get(), experimentConfigProvider.get(), dispatchersProvider.get());
  }
}
