/*
 * Builds a ParticipantsScreen from the Activity, a BackButtonToolbar and the
 * ParticipantsArguments. get() reads the three providers and passes them to the ParticipantsScreen
 * constructor, making a new screen on each call. ChatPresenterFactory takes a provider of this
 * type as the parent view it hands to each ParticipantsBrick.
 */
package app.participants;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatToolbarControllerFactory implements Factory<ParticipantsScreen> {
  private final Provider<Activity> activityProvider;

  private final Provider<BackButtonToolbar> toolbarProvider;

  private final Provider<ParticipantsArguments> argsProvider;

  private ChatToolbarControllerFactory(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> toolbarProvider, Provider<ParticipantsArguments> argsProvider) {
    this.activityProvider = activityProvider;
    this.toolbarProvider = toolbarProvider;
    this.argsProvider = argsProvider;
  }

  public static ChatToolbarControllerFactory create(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> toolbarProvider,
      Provider<ParticipantsArguments> argsProvider) {
    return new ChatToolbarControllerFactory(activityProvider, toolbarProvider, argsProvider);
  }

  public static ParticipantsScreen newInstance(Activity activity, BackButtonToolbar toolbar,
      ParticipantsArguments args) {
    return new ParticipantsScreen(activity, toolbar, args);
  }

  @Override
  public ParticipantsScreen get() {
    return newInstance(activityProvider.get(), toolbarProvider.get(), argsProvider.get());
  }
}
