/*
 * Builds an OrganizationPickerController from six dependencies: an Activity, CoroutineDispatchers,
 * an OrganizationsWithMentionsUseCase, an AvatarCreator, ChatActions and an
 * OrganizationPickerExperiment. create stores one provider per dependency. get reads all six in
 * constructor order and passes them to newInstance, which calls the controller constructor. The
 * resulting controller type is the second input that ActivityPresenterFactory consumes.
 */
package chatlist.organizations;

import app.factories.CoroutineDispatchers;
import app.config.parsing.OrganizationPickerExperiment;

import android.app.Activity;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.avatar.AvatarCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.organizations.OrganizationsWithMentionsUseCase;

public final class ChatActionsFactory implements Factory<OrganizationPickerController> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the CoroutineDispatchers that become the controller's second constructor argument.
   */
  private final Provider<CoroutineDispatchers> screenProvider;

  /**
   * Supplies the OrganizationsWithMentionsUseCase, passed as the third constructor argument.
   */
  private final Provider<OrganizationsWithMentionsUseCase> chatProvider;

  private final Provider<AvatarCreator> avatarProvider;

  private final Provider<ChatActions> actionsProvider;

  /**
   * Supplies the OrganizationPickerExperiment, passed as the last constructor argument.
   */
  private final Provider<OrganizationPickerExperiment> dialogProvider;

  private ChatActionsFactory(Provider<Activity> activityProvider,
      Provider<CoroutineDispatchers> screenProvider,
      Provider<OrganizationsWithMentionsUseCase> chatProvider,
      Provider<AvatarCreator> avatarProvider, Provider<ChatActions> actionsProvider,
      Provider<OrganizationPickerExperiment> dialogProvider) {
    this.activityProvider = activityProvider;
    this.screenProvider = screenProvider;
    this.chatProvider = chatProvider;
    this.avatarProvider = avatarProvider;
    this.actionsProvider = actionsProvider;
    this.dialogProvider = dialogProvider;
  }

  public static ChatActionsFactory create(Provider<Activity> activityProvider,
      Provider<CoroutineDispatchers> screenProvider,
      Provider<OrganizationsWithMentionsUseCase> chatProvider,
      Provider<AvatarCreator> avatarProvider, Provider<ChatActions> actionsProvider,
      Provider<OrganizationPickerExperiment> dialogProvider) {
    return new ChatActionsFactory(activityProvider, screenProvider, chatProvider, avatarProvider, actionsProvider, dialogProvider);
  }

  /**
   * Parameter order here fixes the order get must follow. A mismatch between same-typed slots
   * would not be caught, but every slot here has a distinct type.
   */
  public static OrganizationPickerController newInstance(Activity activity,
      CoroutineDispatchers screen, OrganizationsWithMentionsUseCase chat, AvatarCreator avatar,
      ChatActions actions, OrganizationPickerExperiment dialog) {
    return new OrganizationPickerController(activity, screen, chat, avatar, actions, dialog);
  }

  @Override
  public OrganizationPickerController get() {
    // All six providers are queried on every call, and a new controller is built each time.
    return newInstance(activityProvider.get(), screenProvider.get(), chatProvider.get(), avatarProvider.get(), actionsProvider.get(), dialogProvider.get());
  }
}
