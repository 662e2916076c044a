/*
 * Builds LaunchPresenter objects for Dagger's Factory interface from providers of a subscription
 * manager, a book use case and a storage migrator. get() reads each provider once, in that order,
 * and passes the values to newInstance, which calls the LaunchPresenter constructor. Every call
 * therefore produces a new presenter.
 */
package com.lanvivan.app.presenters.common;

import com.lanvivan.core.data.utils.storagemigration.StorageMigrator;
import com.lanvivan.core.domain.usecase.book.GetBookUseCase;
import com.lanvivan.core.domain.utils.subscription.SubscriptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<GetBookUseCase> getBooksUsecaseProvider;

  private final Provider<StorageMigrator> storageMigratorProvider;

  public LaunchPresenter_Factory(Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<GetBookUseCase> getBooksUsecaseProvider,
      Provider<StorageMigrator> storageMigratorProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.getBooksUsecaseProvider = getBooksUsecaseProvider;
    this.storageMigratorProvider = storageMigratorProvider;
  }

  @Override
  public LaunchPresenter get() {
    // Neither the constructor nor create calls any provider; dependencies are fetched only here,
    // when a presenter is requested.
    return newInstance(subscriptionManagerProvider.get(), getBooksUsecaseProvider.get(), storageMigratorProvider.get());
  }

  public static LaunchPresenter_Factory create(
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<GetBookUseCase> getBooksUsecaseProvider,
      Provider<StorageMigrator> storageMigratorProvider) {
    return new LaunchPresenter_Factory(subscriptionManagerProvider, getBooksUsecaseProvider, storageMigratorProvider);
  }

  // Static entry point that skips the providers; it forwards its arguments unchanged and in the
  // same order to the LaunchPresenter constructor.
  public static LaunchPresenter newInstance(SubscriptionManager subscriptionManager,
      GetBookUseCase getBooksUsecase, StorageMigrator storageMigrator) {
    return new LaunchPresenter(subscriptionManager, getBooksUsecase, storageMigrator);
  }
}
