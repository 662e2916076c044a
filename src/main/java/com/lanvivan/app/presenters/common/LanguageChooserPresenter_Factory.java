/*
 * Builds LanguageChooserPresenter objects for Dagger's Factory interface from three providers: the
 * library languages, library language change and user context use cases. The providers are stored
 * by the constructor or by create. Each get() reads one value from each provider, in that order,
 * then passes them to newInstance, which calls the presenter constructor. No presenter is kept, so
 * each get() returns a new one.
 */
package com.lanvivan.app.presenters.common;

import com.lanvivan.core.domain.usecase.common.ChangeLibraryLanguageUsecase;
import com.lanvivan.core.domain.usecase.common.GetLibraryLanguagesUsecase;
import com.lanvivan.core.domain.usecase.common.GetUserContextUsecase;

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
public final class LanguageChooserPresenter_Factory implements Factory<LanguageChooserPresenter> {
  // Final fields assigned once; the field order mirrors the argument order expected by newInstance
  // and the presenter constructor.
  private final Provider<GetLibraryLanguagesUsecase> getLibraryLanguagesUsecaseProvider;

  private final Provider<ChangeLibraryLanguageUsecase> changeLibraryLanguageUsecaseProvider;

  private final Provider<GetUserContextUsecase> getUserContextUsecaseProvider;

  public LanguageChooserPresenter_Factory(
      Provider<GetLibraryLanguagesUsecase> getLibraryLanguagesUsecaseProvider,
      Provider<ChangeLibraryLanguageUsecase> changeLibraryLanguageUsecaseProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider) {
    this.getLibraryLanguagesUsecaseProvider = getLibraryLanguagesUsecaseProvider;
    this.changeLibraryLanguageUsecaseProvider = changeLibraryLanguageUsecaseProvider;
    this.getUserContextUsecaseProvider = getUserContextUsecaseProvider;
  }

  @Override
  public LanguageChooserPresenter get() {
    // Provider lookups happen here, at request time, so a failing provider throws from get()
    // rather than from create.
    return newInstance(getLibraryLanguagesUsecaseProvider.get(), changeLibraryLanguageUsecaseProvider.get(), getUserContextUsecaseProvider.get());
  }

  public static LanguageChooserPresenter_Factory create(
      Provider<GetLibraryLanguagesUsecase> getLibraryLanguagesUsecaseProvider,
      Provider<ChangeLibraryLanguageUsecase> changeLibraryLanguageUsecaseProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider) {
    return new LanguageChooserPresenter_Factory(getLibraryLanguagesUsecaseProvider, changeLibraryLanguageUsecaseProvider, getUserContextUsecaseProvider);
  }

  // Shared by get() and by callers that already hold resolved use cases.
  public static LanguageChooserPresenter newInstance(
      GetLibraryLanguagesUsecase getLibraryLanguagesUsecase,
      ChangeLibraryLanguageUsecase changeLibraryLanguageUsecase,
      GetUserContextUsecase getUserContextUsecase) {
    return new LanguageChooserPresenter(getLibraryLanguagesUsecase, changeLibraryLanguageUsecase, getUserContextUsecase);
  }
}
