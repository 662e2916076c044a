/*
 * Builds a new AccountUpgradeReporter on every get() and hands it the ThreadListComponent resolved
 * from the provider. The reporter receives the whole component, including the ThreadListBrick2 and
 * timeline builder that the component exposes.
 */
package com.yandex.messaging.ui.threadlist;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadListFragmentFactory implements Factory<AccountUpgradeReporter> {
  private final Provider<ThreadListComponent> componentProvider;

  private ThreadListFragmentFactory(Provider<ThreadListComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public AccountUpgradeReporter get() {
    return newInstance(componentProvider.get());
  }

  public static ThreadListFragmentFactory create(Provider<ThreadListComponent> componentProvider) {
    return new ThreadListFragmentFactory(componentProvider);
  }

  public static AccountUpgradeReporter newInstance(ThreadListComponent component) {
    return new AccountUpgradeReporter(component);
  }
}
