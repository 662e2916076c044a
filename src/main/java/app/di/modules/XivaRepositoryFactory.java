/*
 * Supplies an XivaRepositoryImpl that XivaModule builds over an XivaApi. checkNotNullFromProvides
 * throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.XivaApi;
import com.lanvivan.core.data.repository.XivaRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class XivaRepositoryFactory implements Factory<XivaRepositoryImpl> {

  public static XivaRepositoryImpl provideXivaRepository(XivaModule module, XivaApi api) {
    XivaRepositoryImpl result = module.provideXivaRepository(api);
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }
}
