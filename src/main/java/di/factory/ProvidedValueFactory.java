/*
 * Dagger factory for DivModule's provided parsing environment; checkNotNullFromProvides throws if
 * the provider method returns null.
 */
package di.factory;

import com.yandex.div.data.DivParsingEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedValueFactory implements Factory<DivParsingEnvironment> {

  public static DivParsingEnvironment provideInstance() {
    return Preconditions.checkNotNullFromProvides(DivModule.Providers.provideErrorHandler());
  }

  @Override
  public DivParsingEnvironment get() {
    return provideInstance();
  }
}
