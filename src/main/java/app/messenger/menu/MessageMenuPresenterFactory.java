/*
 * Builds a MessageMenuDialog from the Activity, a MessageMenuBrick, a PublicReactionListBrick and
 * the ExperimentConfig. It resolves all four providers in that order on each get() call and passes
 * them to the dialog constructor through newInstance.
 */
package app.messenger.menu;

import android.app.Activity;


import com.yandex.messaging.internal.view.messagemenu.MessageMenuBrick;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuDialog;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

import reactions.PublicReactionListBrick;

public final class MessageMenuPresenterFactory implements Factory<MessageMenuDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<MessageMenuBrick> menuBrickProvider;

  /**
   * Supplies the PublicReactionListBrick that becomes the dialog's third constructor argument.
   */
  private final Provider<PublicReactionListBrick> callPhoneHandlerProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private MessageMenuPresenterFactory(Provider<Activity> activityProvider,
      Provider<MessageMenuBrick> menuBrickProvider,
      Provider<PublicReactionListBrick> callPhoneHandlerProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    this.activityProvider = activityProvider;
    this.menuBrickProvider = menuBrickProvider;
    this.callPhoneHandlerProvider = callPhoneHandlerProvider;
    this.experimentConfigProvider = experimentConfigProvider;
  }

  @Override
  public MessageMenuDialog get() {
    // A new dialog is constructed on every call, and this factory keeps no reference to it.
    return newInstance(activityProvider.get(), menuBrickProvider.get(), callPhoneHandlerProvider.get(), experimentConfigProvider.get());
  }

  public static MessageMenuPresenterFactory create(Provider<Activity> activityProvider,
      Provider<MessageMenuBrick> menuBrickProvider,
      Provider<PublicReactionListBrick> callPhoneHandlerProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    return new MessageMenuPresenterFactory(activityProvider, menuBrickProvider, callPhoneHandlerProvider, experimentConfigProvider);
  }

  /**
   * Code that holds all four objects can build the dialog through this method without providers;
   * the order matches the dialog constructor.
   */
  public static MessageMenuDialog newInstance(Activity activity, MessageMenuBrick menuBrick,
      PublicReactionListBrick callPhoneHandler, ExperimentConfig experimentConfig) {
    return new MessageMenuDialog(activity, menuBrick, callPhoneHandler, experimentConfig);
  }
}
