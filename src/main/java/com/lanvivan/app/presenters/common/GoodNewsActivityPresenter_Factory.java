/*
 * Supplies GoodNewsActivityPresenter instances through Dagger's Factory interface from one
 * provider of SpecialOfferUsecase, which is stored at construction and read on each get().
 */
package com.lanvivan.app.presenters.common;

import com.lanvivan.core.domain.usecase.common.SpecialOfferUsecase;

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
public final class GoodNewsActivityPresenter_Factory implements Factory<GoodNewsActivityPresenter> {
  private final Provider<SpecialOfferUsecase> specialOfferUsecaseProvider;

  public GoodNewsActivityPresenter_Factory(
      Provider<SpecialOfferUsecase> specialOfferUsecaseProvider) {
    this.specialOfferUsecaseProvider = specialOfferUsecaseProvider;
  }

  @Override
  public GoodNewsActivityPresenter get() {
    // A new presenter is created on every call; whether the use case object is shared between
    // presenters depends on the provider passed in.
    return newInstance(specialOfferUsecaseProvider.get());
  }

  public static GoodNewsActivityPresenter_Factory create(
      Provider<SpecialOfferUsecase> specialOfferUsecaseProvider) {
    return new GoodNewsActivityPresenter_Factory(specialOfferUsecaseProvider);
  }

  // Used by get(), and callable directly when the use case is already available.
  public static GoodNewsActivityPresenter newInstance(
      SpecialOfferUsecase specialOfferUsecase) {
    return new GoodNewsActivityPresenter(specialOfferUsecase);
  }
}
