/*
 * Assembles a PersonalStatusBottomSheet from six Dagger providers. create stores the providers
 * once. Each get() then asks every provider for its current value and passes the values to
 * newInstance, which calls the constructor directly. Because the providers are resolved on every
 * call, each get() yields a new bottom sheet. newInstance can also be called with explicit values,
 * skipping the providers entirely.
 */
package com.yandex.messaging.ui.statuses;

import android.app.Activity;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;
import app.navigation3.MessengerRouter2;

public final class PersonalStatusPresenterFactory implements Factory<PersonalStatusBottomSheet> {
  private final Provider<Activity> activityProvider;

  private final Provider<StatusesComponent.StatusesComponentBuilder> builderProvider;

  private final Provider<ChatActions> actionsProvider;

  private final Provider<ConnectionTimings> connectionProvider;

  private final Provider<ExperimentConfig> timelineProvider;

  private final Provider<MessengerRouter2> callbackProvider;

  /**
   * Private, so instances come only through create. No value is resolved here; the providers are
   * only stored.
   */
  private PersonalStatusPresenterFactory(
      Provider<Activity> activityProvider,
      Provider<StatusesComponent.StatusesComponentBuilder> builderProvider,
      Provider<ChatActions> actionsProvider, Provider<ConnectionTimings> connectionProvider,
      Provider<ExperimentConfig> timelineProvider, Provider<MessengerRouter2> callbackProvider) {
    this.activityProvider = activityProvider;
    this.builderProvider = builderProvider;
    this.actionsProvider = actionsProvider;
    this.connectionProvider = connectionProvider;
    this.timelineProvider = timelineProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public PersonalStatusBottomSheet get() {
    // Providers are queried in argument order: activity, builder, actions, connection timings,
    // experiment config, router. If one of them throws, the later ones are not called and the
    // constructor never runs.
    return newInstance(activityProvider.get(), builderProvider.get(), actionsProvider.get(), connectionProvider.get(), timelineProvider.get(), callbackProvider.get());
  }

  public static PersonalStatusPresenterFactory create(Provider<Activity> activityProvider,
      Provider<StatusesComponent.StatusesComponentBuilder> builderProvider,
      Provider<ChatActions> actionsProvider, Provider<ConnectionTimings> connectionProvider,
      Provider<ExperimentConfig> timelineProvider, Provider<MessengerRouter2> callbackProvider) {
    return new PersonalStatusPresenterFactory(activityProvider, builderProvider, actionsProvider, connectionProvider, timelineProvider, callbackProvider);
  }

  public static PersonalStatusBottomSheet newInstance(Activity activity,
      StatusesComponent.StatusesComponentBuilder builder, ChatActions actions,
      ConnectionTimings connection, ExperimentConfig timeline, MessengerRouter2 callback) {
    return new PersonalStatusBottomSheet(activity, builder, actions, connection, timeline, callback);
  }
}
