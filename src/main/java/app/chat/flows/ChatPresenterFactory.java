/*
 * Supplies OrganizationFlagUseCase objects from five providers: dispatchers, personal info flow,
 * current organization, experiment config and chat info. create stores them. On each call, get
 * resolves every provider and passes the values to newInstance, which calls the constructor with
 * them in the same order.
 */
package app.chat.flows;

import app.di.factories3.PersonalInfoFlowUseCase;
import app.factories.CoroutineDispatchers;

import organization.GetCurrentOrganizationUseCase;

import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ChatPresenterFactory implements Factory<OrganizationFlagUseCase> {
  private final Provider<CoroutineDispatchers> chatSource;

  private final Provider<PersonalInfoFlowUseCase> chatState;

  private final Provider<GetCurrentOrganizationUseCase> draftSource;

  /**
   * This provider yields the ExperimentConfig, draftSource yields the
   * GetCurrentOrganizationUseCase and chatState yields the PersonalInfoFlowUseCase, so read the
   * generic types, not the field names.
   */
  private final Provider<ExperimentConfig> clock;

  private final Provider<GetChatInfoUseCase> memberSource;

  private ChatPresenterFactory(Provider<CoroutineDispatchers> chatSource,
      Provider<PersonalInfoFlowUseCase> chatState,
      Provider<GetCurrentOrganizationUseCase> draftSource, Provider<ExperimentConfig> clock,
      Provider<GetChatInfoUseCase> memberSource) {
    this.chatSource = chatSource;
    this.chatState = chatState;
    this.draftSource = draftSource;
    this.clock = clock;
    this.memberSource = memberSource;
  }

  @Override
  public OrganizationFlagUseCase get() {
    // All five parameter types differ, so the compiler rejects any reordering of these arguments
    // instead of passing a wrong dependency.
    return newInstance(chatSource.get(), chatState.get(), draftSource.get(), clock.get(), memberSource.get());
  }

  public static ChatPresenterFactory create(Provider<CoroutineDispatchers> chatSource,
      Provider<PersonalInfoFlowUseCase> chatState,
      Provider<GetCurrentOrganizationUseCase> draftSource, Provider<ExperimentConfig> clock,
      Provider<GetChatInfoUseCase> memberSource) {
    return new ChatPresenterFactory(chatSource, chatState, draftSource, clock, memberSource);
  }

  public static OrganizationFlagUseCase newInstance(CoroutineDispatchers chatSource,
      PersonalInfoFlowUseCase chatState, GetCurrentOrganizationUseCase draftSource,
      ExperimentConfig clock, GetChatInfoUseCase memberSource) {
    return new OrganizationFlagUseCase(chatSource, chatState, draftSource, clock, memberSource);
  }
}
