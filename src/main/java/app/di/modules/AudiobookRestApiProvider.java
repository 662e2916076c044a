/*
 * Turns a Retrofit.Builder into an AudiobookRestApi by handing it to AudiobookModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.AudiobookRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating AudiobookRestApi objects.
 */
public abstract class AudiobookRestApiProvider implements Factory {
  public static AudiobookRestApi provideAudiobookApi(AudiobookModule module,
      Retrofit.Builder builder) {
    // Dagger's check throws NullPointerException when the module returns null, so a null API never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideAudiobookApi(builder));
  }
}
