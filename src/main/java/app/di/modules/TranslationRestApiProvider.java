/*
 * Produces a TranslationRestApi from a Retrofit.Builder through TranslationModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.TranslationRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating TranslationRestApi objects.
 */
public abstract class TranslationRestApiProvider implements Factory {
  public static TranslationRestApi provideTranslationApi(TranslationModule module,
      Retrofit.Builder builder) {
    // Dagger's check throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTranslationApi(builder));
  }
}
