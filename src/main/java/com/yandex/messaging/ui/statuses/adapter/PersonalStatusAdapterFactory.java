/*
 * Builds a PersonalStatusAdapter from an Activity and a PersonalStatusAdapterComponent builder.
 * create captures the two providers. get() resolves both on every call and forwards them to
 * newInstance, which invokes the constructor, so each get() returns a distinct adapter.
 */
package com.yandex.messaging.ui.statuses.adapter;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalStatusAdapterFactory implements Factory<PersonalStatusAdapter> {
  private final Provider<Activity> activityProvider;

  private final Provider<PersonalStatusAdapterComponent.PersonalStatusAdapterComponentBuilder> builderProvider;

  private PersonalStatusAdapterFactory(Provider<Activity> activityProvider,
      Provider<PersonalStatusAdapterComponent.PersonalStatusAdapterComponentBuilder> builderProvider) {
    this.activityProvider = activityProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PersonalStatusAdapter get() {
    // The Activity is resolved before the builder. The adapter receives the builder itself rather
    // than a built component.
    return newInstance(activityProvider.get(), builderProvider.get());
  }

  public static PersonalStatusAdapterFactory create(Provider<Activity> activityProvider,
      Provider<PersonalStatusAdapterComponent.PersonalStatusAdapterComponentBuilder> builderProvider) {
    return new PersonalStatusAdapterFactory(activityProvider, builderProvider);
  }

  public static PersonalStatusAdapter newInstance(Activity activity,
      PersonalStatusAdapterComponent.PersonalStatusAdapterComponentBuilder builder) {
    return new PersonalStatusAdapter(activity, builder);
  }
}
