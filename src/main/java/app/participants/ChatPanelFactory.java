/*
 * Creates a ParticipantsSearchInputBrick from the Activity, a GetCurrentOrganizationUseCase and a
 * ParticipantsSearchInputBrick.Params. get() reads all three providers and calls the brick's
 * constructor, giving a new brick each time.
 */
package app.participants;

import android.app.Activity;

import organization.GetCurrentOrganizationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPanelFactory implements Factory<ParticipantsSearchInputBrick> {
  private final Provider<Activity> activityProvider;

  private final Provider<GetCurrentOrganizationUseCase> chatProvider;

  /**
   * ChatScreenDependenciesFactory is a Factory of this Params type. Its get() returns
   * ParticipantsListModule.provideListState(), and it can back this provider.
   */
  private final Provider<ParticipantsSearchInputBrick.Params> panelProvider;

  private ChatPanelFactory(Provider<Activity> activityProvider,
      Provider<GetCurrentOrganizationUseCase> chatProvider,
      Provider<ParticipantsSearchInputBrick.Params> panelProvider) {
    this.activityProvider = activityProvider;
    this.chatProvider = chatProvider;
    this.panelProvider = panelProvider;
  }

  public static ChatPanelFactory create(Provider<Activity> activityProvider,
      Provider<GetCurrentOrganizationUseCase> chatProvider,
      Provider<ParticipantsSearchInputBrick.Params> panelProvider) {
    return new ChatPanelFactory(activityProvider, chatProvider, panelProvider);
  }

  public static ParticipantsSearchInputBrick newInstance(Activity activity,
          GetCurrentOrganizationUseCase chat, ParticipantsSearchInputBrick.Params panel) {
    // Arguments go to the constructor in the same order as the providers: activity, use case,
    // params.
    return new ParticipantsSearchInputBrick(activity, chat, panel);
  }

  @Override
  public ParticipantsSearchInputBrick get() {
    return newInstance(activityProvider.get(), chatProvider.get(), panelProvider.get());
  }
}
