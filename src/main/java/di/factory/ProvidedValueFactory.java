package di.factory;

import app.util.DivParsingEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedValueFactory implements Factory<DivParsingEnvironment> {

  /**
   * A null result from the module throws here instead of being injected.
   */
  public static DivParsingEnvironment provideInstance() {
    return Preconditions.checkNotNullFromProvides(DivModule.providers.provideDivParsingEnvironment());
  }

  @Override
  public DivParsingEnvironment get() {
    // Creates a new instance per call unless the module caches one.
    return provideInstance();
  }
}
