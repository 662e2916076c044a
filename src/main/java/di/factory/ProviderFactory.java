/*
 * Builds a DivFactory from three providers through DivModule and rejects a null result; the class
 * is abstract and has no instance members.
 */
package di.factory;

import app.div.DivFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ProviderFactory implements Factory<DivFactory> {
  public static DivFactory provideInstance(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
    return Preconditions.checkNotNullFromProvides(DivModule.Providers.provideDivDataProvider(firstProvider, secondProvider, thirdProvider));
  }
}
