/*
 * Makes a BusinessItemPresenter from a ScopeProvider, a Router, the ExistingChatRequest, a
 * ChatDataSource and an ExperimentConfig. This presenter is the last argument to each of the three
 * controller factories in this package. get() reads the five providers in order and calls the
 * constructor, so every call returns a new presenter.
 */
package app.participants;

import app.factories.ScopeProvider;
import app.navigation3.Router;

import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.internal.ChatDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ExistingChatPresenterFactory implements Factory<BusinessItemPresenter> {
  private final Provider<ScopeProvider> contextProvider;

  private final Provider<Router> chatProvider;

  private final Provider<ExistingChatRequest> requestProvider;

  private final Provider<ChatDataSource> clientProvider;

  private final Provider<ExperimentConfig> stateProvider;

  private ExistingChatPresenterFactory(Provider<ScopeProvider> contextProvider,
      Provider<Router> chatProvider, Provider<ExistingChatRequest> requestProvider,
      Provider<ChatDataSource> clientProvider, Provider<ExperimentConfig> stateProvider) {
    this.contextProvider = contextProvider;
    this.chatProvider = chatProvider;
    this.requestProvider = requestProvider;
    this.clientProvider = clientProvider;
    this.stateProvider = stateProvider;
  }

  public static ExistingChatPresenterFactory create(Provider<ScopeProvider> contextProvider,
      Provider<Router> chatProvider, Provider<ExistingChatRequest> requestProvider,
      Provider<ChatDataSource> clientProvider, Provider<ExperimentConfig> stateProvider) {
    return new ExistingChatPresenterFactory(contextProvider, chatProvider, requestProvider, clientProvider, stateProvider);
  }

  /**
   * The parameter names differ from the field names: the Router arrives as analytics and the
   * ScopeProvider as activityHelper. The positions still match the fields: context, chat, request,
   * client, state.
   */
  public static BusinessItemPresenter newInstance(ScopeProvider activityHelper, Router analytics,
      ExistingChatRequest request, ChatDataSource client, ExperimentConfig state) {
    return new BusinessItemPresenter(activityHelper, analytics, request, client, state);
  }

  @Override
  public BusinessItemPresenter get() {
    // Each provider is read once per call, in the constructor's parameter order.
    return newInstance(contextProvider.get(), chatProvider.get(), requestProvider.get(), clientProvider.get(), stateProvider.get());
  }
}
