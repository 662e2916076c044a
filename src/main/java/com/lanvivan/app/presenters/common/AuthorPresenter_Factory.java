/*
 * Builds AuthorPresenter objects from five dependency providers for Dagger's Factory interface.
 * The constructor or the static create method stores the providers. get() then asks each provider
 * for one value, in the order author, author works, add to library, download and serial episodes,
 * and hands them to newInstance, which calls the presenter constructor with the same argument
 * order. The factory keeps no presenter itself, so every get() call constructs a new
 * AuthorPresenter.
 */
package com.lanvivan.app.presenters.common;

import com.lanvivan.core.domain.usecase.common.GetAuthorUseCase;
import com.lanvivan.core.domain.usecase.common.GetAuthorWorksUseCase;
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase;
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import usecase.DownloadUsecase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorPresenter_Factory implements Factory<AuthorPresenter> {
  // The five provider fields are set once in the constructor and never reassigned; their order
  // here matches the parameter order of both create and newInstance.
  private final Provider<GetAuthorUseCase> getAuthorUsecaseProvider;

  private final Provider<GetAuthorWorksUseCase> getAuthorWorksUsecaseProvider;

  private final Provider<AddToLibraryUsecase> addToLibraryUsecaseProvider;

  private final Provider<DownloadUsecase> downloadUsecaseProvider;

  private final Provider<GetSerialEpisodesUsecase> getSerialEpisodesUsecaseProvider;

  public AuthorPresenter_Factory(Provider<GetAuthorUseCase> getAuthorUsecaseProvider,
      Provider<GetAuthorWorksUseCase> getAuthorWorksUsecaseProvider,
      Provider<AddToLibraryUsecase> addToLibraryUsecaseProvider,
      Provider<DownloadUsecase> downloadUsecaseProvider,
      Provider<GetSerialEpisodesUsecase> getSerialEpisodesUsecaseProvider) {
    this.getAuthorUsecaseProvider = getAuthorUsecaseProvider;
    this.getAuthorWorksUsecaseProvider = getAuthorWorksUsecaseProvider;
    this.addToLibraryUsecaseProvider = addToLibraryUsecaseProvider;
    this.downloadUsecaseProvider = downloadUsecaseProvider;
    this.getSerialEpisodesUsecaseProvider = getSerialEpisodesUsecaseProvider;
  }

  @Override
  public AuthorPresenter get() {
    // Providers are queried only when get() runs, not when the factory is built, so a dependency
    // that fails to resolve shows up here rather than at construction.
    return newInstance(getAuthorUsecaseProvider.get(), getAuthorWorksUsecaseProvider.get(), addToLibraryUsecaseProvider.get(), downloadUsecaseProvider.get(), getSerialEpisodesUsecaseProvider.get());
  }

  public static AuthorPresenter_Factory create(
      Provider<GetAuthorUseCase> getAuthorUsecaseProvider,
      Provider<GetAuthorWorksUseCase> getAuthorWorksUsecaseProvider,
      Provider<AddToLibraryUsecase> addToLibraryUsecaseProvider,
      Provider<DownloadUsecase> downloadUsecaseProvider,
      Provider<GetSerialEpisodesUsecase> getSerialEpisodesUsecaseProvider) {
    return new AuthorPresenter_Factory(getAuthorUsecaseProvider, getAuthorWorksUsecaseProvider, addToLibraryUsecaseProvider, downloadUsecaseProvider, getSerialEpisodesUsecaseProvider);
  }

  // Lets callers that already hold resolved use cases build the presenter directly, without the
  // providers; each parameter has a distinct type, so two swapped arguments would not compile.
  public static AuthorPresenter newInstance(GetAuthorUseCase getAuthorUsecase,
      GetAuthorWorksUseCase getAuthorWorksUsecase, AddToLibraryUsecase addToLibraryUsecase,
      DownloadUsecase downloadUsecase, GetSerialEpisodesUsecase getSerialEpisodesUsecase) {
    return new AuthorPresenter(getAuthorUsecase, getAuthorWorksUsecase, addToLibraryUsecase, downloadUsecase, getSerialEpisodesUsecase);
  }
}
