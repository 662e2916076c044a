/*
 * Builds an AuthRepositoryImpl from an AuthRestApi through AuthModule, adding no logic of its own.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.AuthRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating AuthRepositoryImpl objects.
 */
public abstract class AuthRepositoryProvider implements Factory {
  public static com.lanvivan.core.data.repository.AuthRepositoryImpl provideAuthRepository(
      AuthModule module, AuthRestApi api) {
    // A null from the module makes this throw NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(api));
  }
}
