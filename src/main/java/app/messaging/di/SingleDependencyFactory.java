/*
 * Dagger factory that builds a GuestIsDeletedUseCase around a GetEmployeeInfoUseCase, which it
 * takes from its provider on each get call.
 */
package app.messaging.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleDependencyFactory implements Factory<GuestIsDeletedUseCase> {
  private final Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider;

  private SingleDependencyFactory(
      Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider) {
    this.getEmployeeInfoUseCaseProvider = getEmployeeInfoUseCaseProvider;
  }

  @Override
  public GuestIsDeletedUseCase get() {
    // A new use case is built on every call; the inner dependency is shared only if its provider
    // returns the same object.
    return newInstance(getEmployeeInfoUseCaseProvider.get());
  }

  public static SingleDependencyFactory create(
      Provider<GetEmployeeInfoUseCase> getEmployeeInfoUseCaseProvider) {
    return new SingleDependencyFactory(getEmployeeInfoUseCaseProvider);
  }

  public static GuestIsDeletedUseCase newInstance(
      GetEmployeeInfoUseCase getEmployeeInfoUseCase) {
    return new GuestIsDeletedUseCase(getEmployeeInfoUseCase);
  }
}
