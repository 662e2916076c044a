/*
 * Dagger factory producing an ImageSizeCalculator from a Context and SharedPreferences; get()
 * resolves both providers and hands them to the static builder, which can also be called with
 * ready values.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefsHelperFactory implements Factory<ImageSizeCalculator> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    private PrefsHelperFactory(Provider<Context> provider, Provider<SharedPreferences> provider2) {
        this.contextProvider = provider;
        this.preferencesProvider = provider2;
    }

    public static PrefsHelperFactory create(Provider<Context> provider, Provider<SharedPreferences> provider2) {
        return new PrefsHelperFactory(provider, provider2);
    }

    public static ImageSizeCalculator newPrefsHelper(Context context, SharedPreferences sharedPreferences) {
        return new ImageSizeCalculator(context, sharedPreferences);
    }

    @Override // javax.inject.Provider
    public ImageSizeCalculator get() {
        // Providers are read in constructor order, Context first, and a new calculator is made per
        // call.
        return newPrefsHelper(this.contextProvider.get(), this.preferencesProvider.get());
    }
}
