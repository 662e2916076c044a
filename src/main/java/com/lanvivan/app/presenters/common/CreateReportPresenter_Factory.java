/*
 * Supplies CreateReportPresenter instances through Dagger's Factory interface, wrapping a single
 * provider of CreateReportUsecase that is stored at construction.
 */
package com.lanvivan.app.presenters.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.social.CreateReportUsecase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateReportPresenter_Factory implements Factory<CreateReportPresenter> {
  private final Provider<CreateReportUsecase> createReportUsecaseProvider;

  public CreateReportPresenter_Factory(
      Provider<CreateReportUsecase> createReportUsecaseProvider) {
    this.createReportUsecaseProvider = createReportUsecaseProvider;
  }

  @Override
  public CreateReportPresenter get() {
    // Each get() reads the use case from the provider and builds a new presenter; nothing is
    // cached in this factory.
    return newInstance(createReportUsecaseProvider.get());
  }

  public static CreateReportPresenter_Factory create(
      Provider<CreateReportUsecase> createReportUsecaseProvider) {
    return new CreateReportPresenter_Factory(createReportUsecaseProvider);
  }

  // Static path for building the presenter from an already resolved use case, skipping the
  // provider.
  public static CreateReportPresenter newInstance(CreateReportUsecase createReportUsecase) {
    return new CreateReportPresenter(createReportUsecase);
  }
}
