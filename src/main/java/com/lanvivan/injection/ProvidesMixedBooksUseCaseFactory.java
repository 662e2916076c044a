/*
 * Builds the AddToLibraryUsecase through DataModule. It passes the three dagger Lazy handles
 * unchanged, so this method resolves none of the repository, toggle or network use case
 * dependencies. A null result from the module throws.
 */
package com.lanvivan.injection;

import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesMixedBooksUseCaseFactory implements Factory {
  public static AddToLibraryUsecase provideMixedBooksUseCase(DataModule instance,
      Lazy repositoryProvider, Lazy switchToggleProvider, Lazy networkUseCasesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddToLibraryUsecase(repositoryProvider, switchToggleProvider, networkUseCasesProvider));
  }
}
