/*
 * Builds an AutologinAccountChooser from a Context and a PassportWrapper. get reads both Providers
 * each time it is called and returns a new chooser. newInstance builds one directly from values
 * already in hand.
 */
package app.auth2;

import app.auth.passport.PassportWrapper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextStorageFactory implements Factory<AutologinAccountChooser> {

  private final Provider<Context> contextProvider;

  /**
   * Supplies the PassportWrapper given to the chooser as its second argument.
   */
  private final Provider<PassportWrapper> settingsProvider;

  private ContextStorageFactory(Provider<Context> contextProvider,
      Provider<PassportWrapper> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextStorageFactory create(Provider<Context> contextProvider,
      Provider<PassportWrapper> settingsProvider) {
    return new ContextStorageFactory(contextProvider, settingsProvider);
  }

  public static AutologinAccountChooser newInstance(Context context,
      PassportWrapper settings) {
    return new AutologinAccountChooser(context, settings);
  }

  @Override
  public AutologinAccountChooser get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
