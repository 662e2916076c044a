/*
 * Produces a ShowcaseRestApi from a Retrofit.Builder through ShowcaseModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ShowcaseRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating ShowcaseRestApi objects.
 */
public abstract class ShowcaseRestApiProvider implements Factory {
  public static ShowcaseRestApi provideShowcaseApi(ShowcaseModule module,
      Retrofit.Builder builder) {
    // If provideShowcaseApi returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideShowcaseApi(builder));
  }
}
