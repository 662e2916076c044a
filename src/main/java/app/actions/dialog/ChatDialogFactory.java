/*
 * Builds a SavePresetActionDialog from an Activity, a ChatComponent builder and ChatActions, each
 * drawn from its own provider. create stores the three providers. get pulls one value from each,
 * in constructor order, and passes them to newInstance, which only calls the dialog constructor.
 */
package app.actions.dialog;

import android.app.Activity;

import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatDialogFactory implements Factory<SavePresetActionDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<ChatComponent.ChatComponentBuilder> builderProvider;

  private final Provider<ChatActions> actionsProvider;

  private ChatDialogFactory(Provider<Activity> activityProvider,
      Provider<ChatComponent.ChatComponentBuilder> builderProvider,
      Provider<ChatActions> actionsProvider) {
    this.activityProvider = activityProvider;
    this.builderProvider = builderProvider;
    this.actionsProvider = actionsProvider;
  }

  public static ChatDialogFactory create(Provider<Activity> activityProvider,
      Provider<ChatComponent.ChatComponentBuilder> builderProvider,
      Provider<ChatActions> actionsProvider) {
    return new ChatDialogFactory(activityProvider, builderProvider, actionsProvider);
  }

  /**
   * Lets callers that already hold all three values build the dialog directly, without going
   * through the providers.
   */
  public static SavePresetActionDialog newInstance(Activity activity,
      ChatComponent.ChatComponentBuilder builder, ChatActions actions) {
    return new SavePresetActionDialog(activity, builder, actions);
  }

  @Override
  public SavePresetActionDialog get() {
    // Each call constructs a new dialog. Its arguments are whatever the three providers return at
    // that moment.
    return newInstance(activityProvider.get(), builderProvider.get(), actionsProvider.get());
  }
}
